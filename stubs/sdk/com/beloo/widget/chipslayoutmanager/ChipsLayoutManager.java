package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands in for ChipsLayoutManager (com.beloo.widget:ChipsLayoutManager), which Maven Central does
 * not serve: a RecyclerView layout manager that lays its children out in rows, left to right (or
 * right to left with {@link Gravity#RIGHT}), starting a new row when the next child does not fit.
 * Only the builder members the app calls are here.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;

    private int childGravity = Gravity.LEFT;
    private boolean scrollingEnabled = true;
    private int orientation = HORIZONTAL;
    private int scrollOffset;
    private int contentHeight;

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    public class Builder {
        public Builder setChildGravity(int gravity) {
            childGravity = gravity;
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            scrollingEnabled = enabled;
            return this;
        }

        public Builder setOrientation(int newOrientation) {
            orientation = newOrientation;
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        boolean rightToLeft = (childGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
        int x = 0;
        int y = getPaddingTop() - scrollOffset;
        int rowHeight = 0;
        // Every adapter item is fetched, measured and laid out on each layout pass, and scrolling
        // only shifts the attached children; the library instead lays out the rows in view and
        // recycles those that scroll away.
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            // a child that does not fit the row starts the next one (a row holds at least one)
            if (orientation == HORIZONTAL && x > 0 && left + x + width > right) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            int childLeft = rightToLeft ? right - x - width : left + x;
            layoutDecoratedWithMargins(child, childLeft, y, childLeft + width, y + height);
            if (orientation == HORIZONTAL) {
                x += width;
                rowHeight = Math.max(rowHeight, height);
            } else {
                y += height;
            }
        }
        contentHeight = y + rowHeight + scrollOffset - getPaddingTop();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int visible = getHeight() - getPaddingTop() - getPaddingBottom();
        int max = Math.max(0, contentHeight - visible);
        int newOffset = Math.max(0, Math.min(max, scrollOffset + dy));
        int consumed = newOffset - scrollOffset;
        scrollOffset = newOffset;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
