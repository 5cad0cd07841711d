package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The same offset, in pixels, on every side of every item.
 */
class ItemOffsetDecoration(private val offset: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Neighbouring items each add their offset, so the gap between two items is twice the
        // offset.
        outRect.set(offset, offset, offset, offset)
    }
}
