package com.online.homify.views.activities;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import app.base.BaseActivity;
import app.ui.fragments.EditProfileFragment;

import com.online.homify.R;

/**
 * Hosts EditProfileFragment, which finishes this screen once the profile is saved.
 */
public class EditProfileActivity extends BaseActivity<ViewDataBinding> {

    /**
     * Set up the toolbar before making it the action bar, so the title set on it is the one shown.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.edit_profile);
        setSupportActionBar(toolbar);
        // The up arrow is set only when an action bar exists, so a screen without one skips it
        // rather than throwing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A recreated activity keeps the fragment the fragment manager restored.
        if (savedInstanceState == null) {
            replaceFragment(new EditProfileFragment());
        }
    }
}
