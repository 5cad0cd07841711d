/*
 * Shows a text-editing screen whose data-binding view model is the injected TextLimitViewModel.
 * Injection in onAttach fills presenter, initBinding hands it to the binding, and initViews reads
 * the current profile from it. onSaveEdit submits the text, and isDirty reports unsaved edits.
 */
package app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.online.homify.R;
import com.online.homify.model.UserAccount;
import com.online.homify.views.activities.DistributedMessageActivity;

import java.util.Objects;

import app.analytics.AnalyticsFacade;
import app.analytics.Screen;
import app.base.BaseFragment;
import app.databinding.FragmentEditMessageBinding;
import dagger.android.support.AndroidSupportInjection;
import app.viewmodel2.TextLimitViewModel;

public class EditMessageFragment extends BaseFragment {

    public FragmentEditMessageBinding binding;
    private UserAccount message;

    /**
     * Filled by AndroidSupportInjection in onAttach and bound as the layout's view model in
     * initBinding.
     */
    TextLimitViewModel presenter;

    /**
     * Submits through the bound view model, then reports the profile that initViews read; message
     * is still null if initViews has not run.
     */
    public void onSaveEdit() {
        binding.getViewModel().submitText();
        AnalyticsFacade.INSTANCE.trackAuthorRemove(message);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injecting before super.onAttach means presenter is already set when the base fragment's
        // attach logic runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container; the lifecycle owner lets LiveData bound in the
        // layout update the views.
        binding = FragmentEditMessageBinding.bind(inflater.inflate(getLayoutId(), container, false));
        binding.setLifecycleOwner(this);

        initBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_message;
    }

    @Override
    public void onDestroyView() {
        // requireNonNull throws if the fragment has no host, and the cast fails unless the host is
        // a DistributedMessageActivity.
        super.onDestroyView();
        ((DistributedMessageActivity) Objects.requireNonNull(getActivity()))
                .hideKeyboard(getActivity(), binding.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsFacade.INSTANCE.trackScreen(Screen.DMS_EDIT_MESSAGE);
    }

    @Override
    protected void initViews() {
        // Relies on initBinding having set the view model first.
        message = binding.getViewModel().getCurrentProfile();
    }


    @Override
    protected void initBinding(LayoutInflater inflater, ViewGroup container) {
        binding.setViewModel(presenter);
    }


    public boolean isDirty() {
        // True while the view model reports the text as edited.
        return binding.getViewModel().isEdited();
    }
}
