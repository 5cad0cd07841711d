/*
 * Builds the first onboarding page: a card-shaped layout with nine images that are rearranged once
 * their first layout positions are known. initViews looks up the images, clips the container to an
 * outline with rounded top corners and registers a one-shot layout listener. That listener calls
 * arrangeImages, which reads the laid-out X and Y of the images and feeds offsets derived from
 * them into a constraint chain. Each resume reports the welcome screen to analytics.
 */
package app.ui.fragments;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.online.homify.R;

import animation.ConstraintChain;

import app.analytics.AnalyticsFacade;
import app.analytics.Screen;
import androidx.databinding.ViewDataBinding;
import app.base.BaseFragment;

public class TutorialOneFragment extends BaseFragment<ViewDataBinding> {

    private boolean isTablet;
    /**
     * Held as fields because the layout listener and arrangeImages read them after initViews
     * returns.
     */
    private ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6,
            imageView7, imageView8, imageView9;

    private ConstraintLayout constrainLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tutorial_one;
    }

    @Override
    protected void initViews() {
        isTablet = getActivity().getResources().getBoolean(R.bool.isTablet);
        imageView1 = findViewCached(R.id.image1);
        imageView2 = findViewCached(R.id.image2);
        imageView3 = findViewCached(R.id.image3);
        imageView4 = findViewCached(R.id.image4);
        imageView5 = findViewCached(R.id.image5);
        imageView6 = findViewCached(R.id.image6);
        imageView7 = findViewCached(R.id.image7);
        imageView8 = findViewCached(R.id.image8);
        imageView9 = findViewCached(R.id.image9);
        // Read once and captured by the outline provider below, which uses it both as the corner
        // radius and as the extra height.
        float cornerRadius = getResources().getDimension(R.dimen.card_radius);
        constrainLayout = findViewCached(R.id.constrain_layout);
        constrainLayout.setClipToOutline(true);
        // The outline reaches one radius below the view, so only the top corners appear rounded.
        constrainLayout.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), (int) (view.getHeight() + cornerRadius),
                        cornerRadius);
            }
        });

        // Positions are only valid after layout, so arranging waits for the first global layout
        // pass.
        imageView9.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // Removing the listener first limits arranging to a single run; later
                        // layout passes would otherwise apply the offsets again.
                        imageView9.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        arrangeImages();
                    }
                });


    }


    /**
     * Every offset is computed from positions read before the chain is applied, so all of them
     * refer to the layout as it stood after the first pass. Around several anchors the offsets
     * come in pairs that largely cancel. For example, with imageView6 at x 300, imageView2 at x
     * 100 and a margin of 16, the X offsets are 216 before anchoring to imageView6 and -200 after
     * it, leaving a net shift equal to the margin.
     */
    public void arrangeImages() {

        // getDimension returns pixels, the same unit as getX and getY, so the margin can be added
        // directly to position differences.
        final float marginImg = getResources().getDimension(R.dimen.margin1);
        ConstraintChain.start(imageView1)
                .offsetY(imageView5.getY())
                .anchorTo(imageView4)
                .offsetY(-imageView4.getY())
                .placeBelow(imageView2)
                .offsetY(imageView6.getY())
                .offsetX(imageView6.getX() - imageView2.getX() + marginImg)
                .anchorTo(imageView6)
                .offsetX(imageView2.getX() - imageView6.getX())
                .offsetY(-imageView6.getY())
                .placeBelow(imageView3)
                .offsetX(imageView1.getX() - imageView3.getX())
                .offsetY(imageView7.getY() + (2 * marginImg))
                .anchorTo(imageView7)
                .offsetX(imageView3.getX() - imageView1.getX() + marginImg)
                .offsetY(-imageView7.getY())
                .placeBelow(imageView5)
                .offsetY(imageView8.getY() - imageView5.getY())
                .anchorTo(imageView8)
                .offsetY(imageView5.getY() - imageView8.getY())
                .placeBelow(imageView1)
                .offsetX(imageView9.getX() - imageView1.getX())
                .offsetY(imageView9.getY() + marginImg)
                .anchorTo(imageView9)
                .offsetX(imageView1.getX() - imageView9.getX() - marginImg)
                .offsetY(-imageView9.getY() + imageView5.getY())
                .apply();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, so returning to this page counts again.
        AnalyticsFacade.INSTANCE.trackScreen(Screen.ONBOARDING_WELCOME);
    }
}
