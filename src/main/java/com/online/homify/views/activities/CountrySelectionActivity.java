package com.online.homify.views.activities;

import android.os.Bundle;

import app.base.BaseActivity;
import app.databinding.FragmentContainerBaseBinding;
import app.ui.fragments.LanguageSelectionFragment;

import com.online.homify.R;
import com.online.homify.interfaces.OnFinishOrDismissListener;

/**
 * The country picker on phones (tablets show CountrySelectionFragment as a dialog): the same
 * layout, hosting LanguageSelectionFragment. Once a country is saved, home starts again in a new
 * task.
 */
public class CountrySelectionActivity extends BaseActivity<FragmentContainerBaseBinding>
        implements OnFinishOrDismissListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_selection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar comes from the binding's included content. It goes into the base class's
        // toolbar field before it becomes the action bar.
        toolbar = binding.includedContent.toolbar;
        toolbar.setTitle(R.string.change_country);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A recreated activity keeps the fragment the fragment manager restored.
        if (savedInstanceState == null) {
            replaceFragment(new LanguageSelectionFragment());
        }
    }

    @Override
    public void onFinishOrDismiss() {
        // Home is started first and then the picker finishes, so back from home never returns to
        // the picker.
        startActivity(HomeActivity.createIntent(this));
        finish();
    }
}
