package com.online.homify.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import app.base.BaseActivity;
import app.navigation.SignInNavigator;
import app.ui.fragments.SignInFragment;

import com.online.homify.R;
import com.online.homify.model.IdeaBookBody;
import com.online.homify.model.UserAccount;

/**
 * The sign-in screen shown when a signed-out user does something that needs an account. It hosts
 * SignInFragment; a sign-in ends it with RESULT_OK and the account's email under "signInEmail".
 * With an IdeaBookBody under "blah" the fragment first saves that ideabook and ends the screen
 * itself with the ideabook's ids (see IdeaBookDetailsContract).
 */
public class NotLoggedInActivity extends BaseActivity<ViewDataBinding> implements SignInNavigator {

    private static final String EXTRA_IDEABOOK_BODY = "blah";
    private static final String EXTRA_MESSAGE_BACKGROUND = "MESSAGE_BACKGROUND";

    public static Intent newIntent(Context context) {
        return new Intent(context, NotLoggedInActivity.class);
    }

    /** isMessageFromOutSide: the sign-in was asked for by a message written outside the app. */
    public static Intent newIntentWithBackground(Context context, Boolean isMessageFromOutSide) {
        return newIntent(context).putExtra(EXTRA_MESSAGE_BACKGROUND, isMessageFromOutSide);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_not_logged_in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragment's view model is injected in its onAttach, so it is linked to this screen
        // once attached; registered first, as a restored fragment attaches in super.onCreate.
        getSupportFragmentManager().addFragmentOnAttachListener((fm, fragment) -> {
            if (fragment instanceof SignInFragment && ((SignInFragment) fragment).viewModel != null) {
                ((SignInFragment) fragment).viewModel.setNavigator(this);
            }
        });
        super.onCreate(savedInstanceState);
        // A recreated activity keeps the fragment the fragment manager restored.
        if (savedInstanceState == null) {
            replaceFragment(createSignInFragment());
        }
    }

    private SignInFragment createSignInFragment() {
        IdeaBookBody body = getIntent().getParcelableExtra(EXTRA_IDEABOOK_BODY);
        if (body != null) {
            return SignInFragment.newInstanceWithIdeabook(body);
        }
        if (getIntent().hasExtra(EXTRA_MESSAGE_BACKGROUND)) {
            return SignInFragment.newInstanceWithMessageBackground(
                    getIntent().getBooleanExtra(EXTRA_MESSAGE_BACKGROUND, false));
        }
        return SignInFragment.newInstance();
    }

    @Override
    public void onLoginSuccess(UserAccount account) {
        // A pending ideabook is saved first; the fragment then sets the result and finishes.
        if (getIntent().getParcelableExtra(EXTRA_IDEABOOK_BODY) != null) {
            return;
        }
        setResult(Activity.RESULT_OK, new Intent().putExtra("signInEmail", account.getEmail()));
        finish();
    }
}
