/*
 * A filter button built from a layout, with a badge image whose visibility can be read and set.
 * Taps on the badge or on the label call performClick, so a click listener set on the FilterButton
 * itself receives them.
 */
package com.online.homify.views.other

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.online.homify.R

class FilterButton: FrameLayout {
  private val badgeView: ImageView

  val badgeVisibility: Int
    get() = badgeView.visibility

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    View.inflate(context, R.layout.button_filter, this)
    badgeView = findViewById<View>(R.id.iv_badge) as ImageView
    val text = findViewById<View>(R.id.tv_filter) as TextView
    this.isClickable = true
    this.isFocusable = true
    this.badgeView!!.setOnClickListener { performClick() }
    text.setOnClickListener { performClick() }
  }

  fun setBadgeVisibility(visibility: Int) {
    this.badgeView!!.visibility = visibility
  }
}
