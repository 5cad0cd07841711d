package app.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.online.homify.R

/**
 * Even spacing around the rows of a list: each row gets the spacing on its sides and below it,
 * the first row also above it. In a horizontal list (a carousel) the spacing goes between the
 * items and at both ends.
 */
class SpacingItemDecoration @JvmOverloads constructor(
    context: Context?,
    @DimenRes spacingRes: Int = R.dimen.standard_left_right_margin
) : RecyclerView.ItemDecoration() {

    /**
     * The size is read once. A null context gives 0 spacing.
     */
    private val spacing = context?.resources?.getDimensionPixelSize(spacingRes) ?: 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            // Without an adapter, last is -1, so no item gets the full end spacing.
            val last = (parent.adapter?.itemCount ?: 0) - 1
            // Neighbours each take half, so inner gaps add up to the full spacing. An odd spacing
            // loses a pixel.
            outRect.left = if (position == 0) spacing else spacing / 2
            outRect.right = if (position == last) spacing else spacing / 2
        } else {
            outRect.left = spacing
            outRect.right = spacing
            outRect.top = if (position == 0) spacing else 0
            outRect.bottom = spacing
        }
    }
}
