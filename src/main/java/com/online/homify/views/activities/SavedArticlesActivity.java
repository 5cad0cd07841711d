/*
 * Hosts a SavedArticlesFragment built from an optional saved-article id passed in the intent. On
 * each resume it checks a shared-preference flag that marks saved articles as changed. When the
 * flag is set it clears it before refreshing the fragment, so one change causes one refresh.
 */
package com.online.homify.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.online.homify.R;
import com.online.homify.views.fragments.SavedArticlesFragment;

import app.base.BaseActivity;
import app.util.SharedPreferenceHelper;

public class SavedArticlesActivity extends BaseActivity {

    /**
     * Kept so that onResume can refresh the fragment; it stays null until onCreate has run.
     */
    private SavedArticlesFragment articlesFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_saved_articles;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();

        // setToolbar and the back-arrow styling run only when the layout contains a toolbar.
        if (toolbar != null) {
            setToolbar(toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_gray_24dp);
            }
        }

        // When the extra is missing, as with createIntent, the fragment gets a null id.
        articlesFragment = SavedArticlesFragment.newInstance(getIntent().getStringExtra("savedArticleId"));
        replaceFragment(articlesFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferenceHelper helper = SharedPreferenceHelper.getInstance();
        // The flag is cleared before the refresh, so a later resume does not refresh again unless
        // the flag is set anew.
        if (helper.isSavedArticlesChanged(this)) {
            helper.clearSavedArticlesChanged(this);
            if (articlesFragment != null)
                articlesFragment.refreshItems();
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SavedArticlesActivity.class);
    }

    /**
     * Uses the same "savedArticleId" key that onCreate reads.
     */
    public static Intent createIntentWithArticleId(Context context, String savedArticleId) {
        Intent intent = new Intent(context, SavedArticlesActivity.class);
        intent.putExtra("savedArticleId", savedArticleId);
        return intent;
    }

    private void findViews() {
        toolbar = findViewById(R.id.toolbar);
    }
}
