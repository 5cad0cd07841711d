/*
 * A NestedScrollView that neither intercepts nor handles touches while scrollable is false.
 * Touches then reach its children, and dragging does not scroll it.
 */
package com.online.homify.views.other

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class LockableNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
  // Flag to disable vertical
  var scrollable = true

  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    return scrollable && super.onInterceptTouchEvent(event)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    return scrollable && super.onTouchEvent(event)
  }
}
