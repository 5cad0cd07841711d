/*
 * Shows the second onboarding page, setting a bordered avatar image, and reports the page to
 * analytics on every resume.
 */
package app.ui.fragments;

import android.widget.ImageView;

import com.online.homify.R;

import app.analytics.AnalyticsFacade;
import app.analytics.Screen;
import androidx.databinding.ViewDataBinding;
import app.base.BaseFragment;

public class TutorialTwoFragment extends BaseFragment<ViewDataBinding> {


    ImageView inspirationAvatar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tutorial_two;
    }

    @Override
    protected void initViews() {
        inspirationAvatar = findViewCached(R.id.img_avatar);
        // Background and image are separate layers of an ImageView, so the border drawable sits
        // behind the avatar set on the next line.
        inspirationAvatar.setBackground(getResources().getDrawable(R.drawable.white_border));
        inspirationAvatar.setImageResource(R.drawable.avatar_twotwo);

    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsFacade.INSTANCE.trackScreen(Screen.ONBOARDING_INSPIRATION);
    }
}
