/*
 * Shows the third onboarding page with a sample professional card and a message that is typed out
 * character by character. initViews fills the avatars and texts from resources and starts typing
 * at once, and each resume reports the page to analytics.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.TextView;

import com.online.homify.R;
import com.online.homify.animations.TypeWriter;

import de.hdodenhof.circleimageview.CircleImageView;

import app.analytics.AnalyticsFacade;
import app.analytics.Screen;
import androidx.databinding.ViewDataBinding;
import app.base.BaseFragment;

public class TutorialThreeFragment extends BaseFragment<ViewDataBinding> {

    private boolean isTablet;
    CircleImageView ovalAvatar;
    CircleImageView avatarImage;
    TextView reviewText;
    TextView titleText;
    TextView categoryText;
    /**
     * Assigned in initViews; typeMessage needs it set before it is called.
     */
    TypeWriter messageTypeWriter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tutorial_three;
    }

    @Override
    protected void initViews() {
        isTablet = getResources().getBoolean(R.bool.isTablet);
        categoryText = findViewCached(R.id.category);
        reviewText = findViewCached(R.id.review);
        ovalAvatar = findViewCached(R.id.oval);
        avatarImage = findViewCached(R.id.avatar);
        titleText = findViewCached(R.id.title);
        messageTypeWriter = findViewCached(R.id.text_message_body);
        avatarImage.setImageResource(R.drawable.avatar_one);
        ovalAvatar.setImageResource(R.drawable.avatar_two);
        titleText.setText(getResources().getString(R.string.professional_name));
        categoryText.setText(getResources().getString(R.string.professional_one_category));
        reviewText.setText(getResources().getString(R.string.professional_one_city));
        reviewText.setVisibility(View.VISIBLE);
        // Typing starts as soon as the views are filled, so the animation begins when the page is
        // built rather than when it is resumed.
        typeMessage();
    }


    /**
     * Clearing the text first makes a repeated call restart the typing from an empty view instead
     * of appending to it. The delay of 50 per character is set before typing begins.
     */
    public void typeMessage() {
        messageTypeWriter.setText("");
        messageTypeWriter.setCharacterDelay(50);
        messageTypeWriter.typeText(getResources().getString(R.string.message_sample));
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsFacade.INSTANCE.trackScreen(Screen.ONBOARDING_PROFESSIONAL);
    }
}
