package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.online.homify.R

/**
 * Spacing of a grid of [spanCount] columns: [spacingRes] between the cells, [edgesSpacingRes] at
 * the left and right edges, [topEdgesSpacingRes] above the first row. The columns keep equal
 * widths.
 */
class GridSpacingItemDecoration @JvmOverloads constructor(
    private val spanCount: Int,
    @DimenRes private val spacingRes: Int = R.dimen.medium_margin,
    @DimenRes private val edgesSpacingRes: Int = R.dimen.standard_left_right_margin,
    @DimenRes private val topEdgesSpacingRes: Int = R.dimen.medium_margin
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Detached items have NO_POSITION. A spanCount below 1 would divide by zero in the modulo.
        if (position == RecyclerView.NO_POSITION || spanCount < 1) return
        val resources = parent.context.resources
        val spacing = resources.getDimensionPixelSize(spacingRes)
        val edge = resources.getDimensionPixelSize(edgesSpacingRes)
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        // If the layout params are not grid params, the column is taken from the position.
        val column = params?.spanIndex ?: (position % spanCount)
        val spanSize = params?.spanSize ?: 1
        if (spanSize >= spanCount) {
            // a full-width row (header, footer)
            outRect.left = edge
            outRect.right = edge
        } else {
            // each cell's share of the edges and gaps, so that all cells get the same width
            val share = (2 * edge + (spanCount - 1) * spacing) / spanCount
            outRect.left = edge + column * (spacing - share)
            outRect.right = share - outRect.left
        }
        val grid = parent.layoutManager as? GridLayoutManager
        // If there is no GridLayoutManager, the first spanCount positions count as the first row.
        val firstRow = grid?.spanSizeLookup?.getSpanGroupIndex(position, grid.spanCount)?.let { it == 0 }
            ?: (position < spanCount)
        outRect.top = if (firstRow) resources.getDimensionPixelSize(topEdgesSpacingRes) else 0
        outRect.bottom = spacing
    }
}
