package com.online.homify.views.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.online.homify.R;

import app.base.BaseActivity;
import app.listener.MoreListener;
import app.ui.fragments.IdeabookListFragment;
import interfaces.TabNavigator;

/**
 * The user's ideabooks, opened from Home (BookmarkResultContract). Choosing to add a photo closes
 * it with the action "bookmarkOpenCameraAction" and the ideabook's id (-1 for a new one) under
 * "bookmarkItemId"; choosing to browse a tab closes it with "bookmarkSwitchTabsAction" and the
 * tab's id.
 */
public class BookmarkActivity extends BaseActivity<ViewDataBinding> implements MoreListener, TabNavigator {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bookmark_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar bar = findViewById(R.id.toolbar);
        setToolbar(bar);
        setSupportActionBar(bar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_my_ideabooks);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_gray_24dp);
        }
        // Only a fresh start adds the list. After recreation the fragment manager has already
        // restored it, and adding it again would put a second copy on top.
        if (savedInstanceState == null) {
            replaceFragment(IdeabookListFragment.create(31));
        }
    }

    @Override
    public void openCamera(Integer ideaBookId) {
        // A null id is sent as -1 so the caller always finds an int under "bookmarkItemId".
        finishWithAction("bookmarkOpenCameraAction", ideaBookId == null ? -1 : ideaBookId);
    }

    @Override
    public void selectTab(int position) {
        // The tab position goes under the same "bookmarkItemId" key. The intent's action tells the
        // caller which kind of result it got.
        finishWithAction("bookmarkSwitchTabsAction", position);
    }

    private void finishWithAction(String action, int itemId) {
        setResult(RESULT_OK, new Intent(action).putExtra("bookmarkItemId", itemId));
        finish();
    }
}
