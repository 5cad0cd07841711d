package com.rbrooks.indefinitepagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for IndefinitePagerIndicator (com.rbrooks.indefinitepagerindicator), which is not
 * served on Maven Central: a row of page dots for the RecyclerView it is attached to, the dot of
 * the page in view filled in. Past {@link #MAX_DOTS} pages the row shows a window of dots around
 * the current page.
 */
public class IndefinitePagerIndicator extends View {

    private static final int MAX_DOTS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final float dotSpacing;
    private RecyclerView recyclerView;
    private int pageCount;
    private int currentPage;

    public IndefinitePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed sizes and white dots; the library's XML attributes (dot count, radius, colours)
        // are not read.
        float density = getResources().getDisplayMetrics().density;
        dotRadius = 3 * density;
        dotSpacing = 8 * density;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // RecyclerView also reports a scroll of 0 after a layout that changed the visible items,
        // so a new adapter or data set is picked up here too.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                update();
            }
        });
        update();
    }

    private void update() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        int page = currentPage;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            page = manager.findFirstCompletelyVisibleItemPosition();
            if (page == RecyclerView.NO_POSITION) {
                page = manager.findFirstVisibleItemPosition();
            }
        }
        page = Math.max(0, Math.min(page, count - 1));
        if (count != pageCount) {
            pageCount = count;
            requestLayout();
        }
        currentPage = page;
        invalidate();
    }

    private int dotCount() {
        return Math.min(pageCount, MAX_DOTS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(dotCount() * dotSpacing);
        int height = (int) Math.ceil(dotSpacing);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int dots = dotCount();
        if (dots == 0) {
            return;
        }
        int first = Math.max(0, Math.min(currentPage - dots / 2, pageCount - dots));
        float startX = (getWidth() - dots * dotSpacing) / 2 + dotSpacing / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < dots; i++) {
            paint.setColor(first + i == currentPage ? Color.WHITE : Color.argb(128, 255, 255, 255));
            canvas.drawCircle(startX + i * dotSpacing, y, dotRadius, paint);
        }
    }
}
