/*
 * Shows three onboarding pages in a swipeable pager with dot tabs, and closes itself when the user
 * swipes on past the last page. onCreate marks onboarding as not seen, builds the views, and
 * attaches the adapter, page transformer and tab mediator. The page callback set up in initViews
 * marks onboarding seen again just before finishing. Back finishes the whole task affinity instead
 * of returning to the previous screen.
 */
package com.online.homify.views.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseActivity;
import app.ui.fragments.TutorialOneFragment;
import app.ui.fragments.TutorialThreeFragment;
import app.ui.fragments.TutorialTwoFragment;
import app.util.SharedPreferenceHelper;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.online.homify.R;

import logging.AppLogger;

public class TutorialsActivity extends BaseActivity {
    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    private TutorialsAdapter tutorialsAdapter;

    /**
     * True after a scroll callback reported the last page (position 2); a second such callback in
     * a row ends onboarding.
     */
    private boolean reachedLastPage = false;


    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewPagerFragment);
        tabLayout = findViewById(R.id.tabDots);
        ConstraintLayout constraintLayout = findViewById(R.id.constraint_layout);

        ConstraintSet constraintSet = new ConstraintSet();

        // Cloning the XML constraints first makes the new bottom link add to them instead of
        // replacing them.
        constraintSet.clone(constraintLayout);
        // This pins the pager's bottom to the top of the tab dots.
        constraintSet.connect(R.id.viewPagerFragment, ConstraintSet.BOTTOM, R.id.tabDots, ConstraintSet.TOP);
        constraintSet.applyTo(constraintLayout);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                AppLogger.debug("onPageScrolled  finish"+position + "float" + offset + "scroll" + offsetPixels);
                // Trace: settling on page three reports position 2 and sets the flag. A further
                // scroll reported from position 2 finishes, while scrolling back reports position
                // 1 and clears the flag.
                if (reachedLastPage && position == 2) {
                    AppLogger.debug("finish finish"+position );
                    SharedPreferenceHelper.getInstance().setOnboardingSeen(getHostActivity(), true);
                    finish();

                }
                reachedLastPage = position == 2;

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also finishes the activities below this one in the task that share its
        // affinity, so back leaves the app instead of revealing the activity that started this
        // one.
        finishAffinity();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset first so that leaving before the last page, for example with back, keeps
        // onboarding unseen.
        SharedPreferenceHelper.getInstance().setOnboardingSeen(this, false);

        initViews();
        tutorialsAdapter = new TutorialsAdapter(getSupportFragmentManager(), getLifecycle());

        // findViewById returns null when the layout lacks the pager id; then no adapter or dots
        // are attached.
        if (viewPager != null) {
            viewPager.setAdapter(tutorialsAdapter);
            tutorialsAdapter.notifyDataSetChanged();

            viewPager.setPageTransformer(new ScalePageTransformer());

            // configureTab sets no text or icon, so each tab shows only as a dot. The true
            // argument lets the mediator rebuild tabs when adapter data changes.
            new TabLayoutMediator(tabLayout, viewPager, true, (tab, position) -> configureTab(tab, position)).attach();
        }

        if (errorContainer != null) {
            errorContainer.setVisibility(View.GONE);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Screen size in dp, e.g. 1080 px wide at density 2.625 gives about 411.4 dp; the values
        // are only logged.
        float yDpi = metrics.heightPixels / metrics.density;
        float xDpi = metrics.widthPixels / metrics.density;

        AppLogger.debug("width tuto" + xDpi + "hight tuto" + yDpi);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tutorials;
    }

    private static void configureTab(TabLayout.Tab tab, int position) {
    }

    /**
     * The three onboarding pages, in order.
     */
    static class TutorialsAdapter extends FragmentStateAdapter {
        TutorialsAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @Override
        public Fragment createFragment(int position) {
            // Any position past 1 yields the third page; getItemCount limits positions to 0
            // through 2.
            switch (position) {
                case 0:
                    return new TutorialOneFragment();
                case 1:
                    return new TutorialTwoFragment();
                default:
                    return new TutorialThreeFragment();
            }
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }

    /**
     * Pages within one page width of the centre shrink to no less than 0.85 scale and fade to no
     * less than 0.5 alpha; pages farther out are hidden.
     */
    public static class ScalePageTransformer implements ViewPager2.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 1) { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = Math.max(0.85f, 1 - Math.abs(position));
                // Example: a 1000x2000 page at position 0.1 has scale 0.9, vertMargin 100 and
                // horzMargin 50. Its translationX is -50 + 50 = 0, and its alpha is 0.5 + (0.05 /
                // 0.15) * 0.5, about 0.67.
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                if (position < 0) {
                    view.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    view.setTranslationX(-horzMargin + vertMargin / 2);
                }

                // Scale the page down (between 0.85 and 1)
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

                // Fade the page relative to its size.
                view.setAlpha(0.5f + (((scaleFactor - 0.85f) / (1 - 0.85f)) * (1 - 0.5f)));

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }
}
