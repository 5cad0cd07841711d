/*
 * A grid layout manager whose scrolling can be turned off on each axis separately. Each flag is
 * combined with the base check, so true only permits what the grid's orientation already allows.
 */
package com.online.homify.views.other

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager

class LockableGridLayoutManager: GridLayoutManager {
  // Flag to disable vertical scroll
  var verticalScrollEnabled = true

  var horizontalScrollEnabled = true

  constructor(context: Context, spanCount: Int) : super(context, spanCount)

  /**
   * This is the constructor used when the manager is named in an XML layout.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int,
              defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
  }

  @Override
  override fun canScrollHorizontally(): Boolean {
    return horizontalScrollEnabled && super.canScrollHorizontally()
  }

  @Override
  override fun canScrollVertically(): Boolean {
    return verticalScrollEnabled && super.canScrollVertically()
  }
}
