/*
 * Shows the empty message-centre screen, whose texts and back-button outcome depend on the stored
 * user's type. initViews reads the user from shared preferences and swaps in the professional
 * texts for any type other than "User". onViewReady then wires the back button.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.util.SharedPreferenceHelper;

import com.online.homify.R;
import com.online.homify.model.UserAccount;

import androidx.databinding.ViewDataBinding;
import app.base.BaseFragment;

public class EmptyMessageFragment extends BaseFragment<ViewDataBinding> {

    //components
    private Button backButton;
    private TextView sloganText;
    private TextView backText;
    private Intent resultIntent;

    /**
     * Null when no user is stored; the default texts then stay and the button finishes without a
     * result.
     */
    private String userType;

    public static EmptyMessageFragment newInstance() {
        return new EmptyMessageFragment();
    }

    @Override
    protected void initViews() {
        backButton = (Button) findViewCached(R.id.back);
        sloganText = (TextView) findViewCached(R.id.slogan);
        backText = (TextView) findViewCached(R.id.text_back);

        UserAccount user = SharedPreferenceHelper.getInstance().getUser(getContext());
        userType = user != null ? user.getUserType() : null;
        //set the UI
        if (userType != null && !userType.equals("User")) {
            backButton.setText(getResources().getString(R.string.button_got_it));
            sloganText.setText(getResources().getString(R.string.banner_professional_message_center));
            backText.setText(getResources().getString(R.string.button_come_back_later));
        }
    }

    @Override
    protected void onViewReady() {
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For "User", the activity finishes with RESULT_OK and the type parsed into
                    // the intent's data URI. Every other case, including a null type, finishes
                    // without setting a result.
                    if (userType != null && userType.equals("User")) {
                        resultIntent = new Intent();
                        resultIntent.setData(Uri.parse(userType));
                        getActivity().setResult(Activity.RESULT_OK, resultIntent);
                        getActivity().finish();
                    } else
                        getActivity().finish();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty_message;
    }
}
