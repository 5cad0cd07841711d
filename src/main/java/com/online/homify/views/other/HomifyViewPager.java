/*
 * A ViewPager whose height can follow a header view. Once setHeaderView supplies one, each measure
 * pass first measures the header at the pager's width with no height limit. It then caps the
 * pager's own height at the header's measured height. With no header it measures as a plain
 * ViewPager.
 */
package com.online.homify.views.other;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class HomifyViewPager extends ViewPager {

    private View headerView;

    public HomifyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (headerView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            headerView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int headerHeight = headerView.getMeasuredHeight();
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(headerHeight > 0 ? headerHeight : 0,
                    MeasureSpec.AT_MOST));
        }
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // requestLayout makes the new header count on the next measure pass.
        requestLayout();
    }
}
