package com.online.homify.views.activities;

import android.os.Bundle;

import app.base.BaseActivity;
import app.base.BaseViewModel;
import app.databinding.MagazineItemBinding;
import app.error.ErrorHandler;
import app.util.HelperFunctions;
import app.viewmodel.SessionManager;
import app.viewmodel2.BannerViewModel;

import com.online.homify.R;

/**
 * Notification settings: the magazine push topic (kept on the device) and, for a signed-in
 * user, the email notifications kept on the account (BannerViewModel, injected by
 * NotificationsSettingsActivityInjector).
 */
public class NotificationsSettingsActivity extends BaseActivity<MagazineItemBinding> {

    /**
     * Package-private so NotificationsSettingsActivityInjector can set it. onCreate uses it
     * directly, so it must be set before the activity is created.
     */
    BannerViewModel viewModel6;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notifications_settings;
    }

    @Override
    protected BaseViewModel<?> createViewModel() {
        return viewModel6;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = binding.toolbarInclude.toolbar;
        toolbar.setTitle(R.string.notifications);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        observeError(new ErrorHandler(this));

        // The account's email setting is shown only to a signed-in user.
        viewModel6.enabled = HelperFunctions.isUserSignedIn(this);
        // The binding follows the view model's LiveData only with a lifecycle owner, so the owner
        // is set first.
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel6);

        SessionManager session = SessionManager.getInstance();
        // Only an explicit false means unsubscribed (see SessionManager.toggleMagazineSubscription).
        binding.checkBoxSecond.setChecked(!Boolean.FALSE.equals(session.getMagazine()));
        // Added after the initial setChecked, so showing the saved state does not toggle the
        // subscription.
        binding.checkBoxSecond.setOnCheckedChangeListener((button, checked) -> {
            // The new choice is stored before the subscription is toggled.
            session.setMagazine(checked);
            session.toggleMagazineSubscription();
        });
    }
}
