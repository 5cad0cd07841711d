/*
 * A horizontal, non-reversed linear layout manager whose horizontal scrolling can be switched off
 * by setting scrollEnabled to false.
 */
package com.online.homify.views.other

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class HorizontalLinearLayoutManager: LinearLayoutManager {
  var scrollEnabled = true

  constructor(context: Context): super(context, HORIZONTAL, false)

  override fun canScrollHorizontally(): Boolean {
    return scrollEnabled && super.canScrollHorizontally()
  }
}
