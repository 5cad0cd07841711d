/*
 * Slides a bottom view down out of sight when the content is scrolled down, and back to its
 * resting place when it is scrolled up. onLayoutChild records the distance to move.
 * onStartNestedScroll accepts only vertical scrolls. onNestedScroll picks hide or show from the
 * sign of dyConsumed. visibilityState changes as soon as a slide starts, so each listener update
 * marks a change of direction.
 */
package com.online.homify.views.other

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.MutableLiveData
import com.google.android.material.animation.AnimationUtils
import states.BottomViewHidden
import states.BottomViewShown
import states.BottomViewState

/**
 * Slides the bottom view out of sight when the content is scrolled down and back in when it is
 * scrolled up, and reports each change to the visibility listener if one is set.
 */
class CustomHideBottomViewOnScrollBehavior<V: View>: CoordinatorLayout.Behavior<V> {
  /**
   * Null means visibility changes are not reported.
   */
  private var visibilityListener: MutableLiveData<BottomViewState>? = null

  /**
   * Holds the running slide so that a new hide or show can cancel it; onAnimationEnd clears it.
   */
  private var currentAnimator: ViewPropertyAnimator? = null
  /**
   * True while a show or hide animation is running; nested scrolls are ignored meanwhile.
   */
  private var animating: Boolean = false

  /**
   * Holds the state the view is heading to, not where it is drawn during a slide.
   */
  private var visibilityState: Int = STATE_VISIBLE

  /**
   * Set in onLayoutChild; it is 0 before the first layout.
   */
  private var childHeight = 0
  /**
   * Extra pixels added to the hide distance beyond childHeight.
   */
  private var hideOffset = 0

  companion object {
    private const val STATE_HIDDEN = 1
    private const val STATE_VISIBLE = 2
    /**
     * Durations in milliseconds.
     */
    private const val HIDE_ANIMATION_DURATION = 175L
    private const val SHOW_ANIMATION_DURATION = 225L
  }

  constructor()

  constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {}

  /**
   * translationY is measured from the laid-out position, so a target of 0 puts the view back in
   * place. A positive target moves it down.
   */
  private fun animateTranslation(
    child: V,
    targetTranslation: Int,
    duration: Long,
    interpolator: TimeInterpolator
  ) {
    currentAnimator = child.animate()
        .translationY(targetTranslation.toFloat())
        .setInterpolator(interpolator)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
            currentAnimator = null
            animating = false
          }
        })
    animating = true
  }

  fun hide(child: V) {
    // Repeated hides are ignored, so the listener gets one BottomViewHidden per change rather than
    // one per scroll event.
    if (visibilityState == STATE_HIDDEN) {
      return
    }
    // Cancelling stops the current slide where it is, so the new slide starts from the view's
    // present translation.
    if (currentAnimator != null) {
      currentAnimator?.cancel()
      child.clearAnimation()
    }
    // The state is set before animating, so a second hide during the slide returns early.
    visibilityState = STATE_HIDDEN
    animateTranslation(
        child,
        childHeight + hideOffset,
        HIDE_ANIMATION_DURATION,
        AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR
    )
    visibilityListener?.value = BottomViewHidden
  }

  fun show(child: V) {
    if (visibilityState == STATE_VISIBLE) {
      return
    }
    if (currentAnimator != null) {
      currentAnimator?.cancel()
      child.clearAnimation()
    }
    visibilityState = STATE_VISIBLE
    animateTranslation(
        child,
        0,
        SHOW_ANIMATION_DURATION,
        AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR
    )
    visibilityListener?.value = BottomViewShown
  }

  override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
    val layoutParams = child.layoutParams as ViewGroup.MarginLayoutParams
    val marginLayoutParams = layoutParams
    // For example, a measured height of 56 px plus a bottom margin of 8 px gives 64. A hide then
    // translates the view down by 64 + hideOffset.
    childHeight = child.measuredHeight + marginLayoutParams.bottomMargin
    return super.onLayoutChild(parent, child, layoutDirection)
  }

  override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: V,
                              target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int,
                              dyUnconsumed: Int, type: Int,
                              consumed: IntArray) {
    // While a slide runs, scroll events are dropped. Reversing direction mid-slide has no effect
    // until the slide ends.
    if (animating) {

    } else if (dyConsumed > 0) {
      hide(child)
    } else if (dyConsumed < 0) {
      show(child)
    }
  }

  override fun onStartNestedScroll(
    coordinatorLayout: CoordinatorLayout,
    child: V,
    directTargetChild: View,
    target: View,
    nestedScrollAxes: Int,
    type: Int
  ): Boolean {
    // This is an equality test, so a scroll reporting both axes at once is not accepted.
    return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL
  }

  fun setVisibilityListener(visibilityListener: MutableLiveData<BottomViewState>?) {
    this.visibilityListener = visibilityListener
  }
}
