package com.online.homify.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.base.BaseActivity;

import com.online.homify.R;

/**
 * A full screen error: the device is offline (SignInFragment) or the server found nothing for
 * what was asked (ErrorHandler on 404). The retry button of the offline state goes back, so the
 * screen beneath tries again.
 */
public class ErrorActivity extends BaseActivity<ViewDataBinding> {

    /**
     * Holds the layout resource id shown in the error area. Each factory below sets one.
     */
    private static final String EXTRA_ERROR_LAYOUT = "errorLayout";

    public static Intent createNoInternetIntent(Activity activity) {
        return new Intent(activity, ErrorActivity.class)
                .putExtra(EXTRA_ERROR_LAYOUT, R.layout.layout_no_internet);
    }

    public static Intent createNoDataIntent(Activity activity) {
        return new Intent(activity, ErrorActivity.class)
                .putExtra(EXTRA_ERROR_LAYOUT, R.layout.layout_no_data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // An intent without the extra shows the no-data layout.
        showErrorLayout(getIntent().getIntExtra(EXTRA_ERROR_LAYOUT, R.layout.layout_no_data));
        // Looked up only after the error layout is shown. A layout without the button leaves this
        // null, and it gets no listener.
        View retry = findViewById(R.id.button_refresh);
        if (retry != null) {
            // Finishing rather than reloading, because the screen beneath is the one that tries
            // again.
            retry.setOnClickListener(v -> finish());
        }
    }
}
