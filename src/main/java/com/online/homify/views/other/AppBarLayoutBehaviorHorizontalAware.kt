package com.online.homify.views.other

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * AppBarLayout gets scrolled vertically even when some horizontal scrolling is in progress
 * So we add dragLocked field -- when horizontal scrolling in process we lock vertical dragging
 */
class AppBarLayoutBehaviorHorizontalAware: AppBarLayout.Behavior {
  private var lastTouchY = 0
  private var lastTouchX = 0
  private var dragLocked = false  // use `setDragLocked` to change it

  /* Drag Sensitivity Integer representing a number of pixels the touch events should miss on
   * the vertical axis before the default behaviour can be applied. */
  private var touchSlop = -1

  /* Register the ID associated with the event pointer.  Useful for touches with
   * multiple fingers. */
  private var activePointerId = INVALID_POINTER

  /* Set once a move beyond the touch slop, mostly along the Y axis, was seen since the last down event. */
  private var horizontalDragDetected = false

  companion object {

    const val ACTIVE_POINTER_INVALID = -1

    /* Constant used to discard Invalid or Uninitialised pointer IDs */
    const val INVALID_POINTER = -1
  }

  constructor(): super()

  constructor(context: Context?, attrs: AttributeSet?): super(context, attrs) {
  }

  /**
   * The app bar only intercepts when the base behavior does, a mostly vertical drag past the slop
   * was seen, and dragging is not locked.
   */
  override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout,
                                     ev: MotionEvent): Boolean {
    // The base behavior is called first so it keeps tracking the gesture even when this method
    // returns false.
    val superValue = super.onInterceptTouchEvent(parent, child, ev)

    /* Nab the parent context and read the touch slop value once. The value is placed into the
     * class member field touchSlop for later use when a drag is being detected.*/
    if (touchSlop < 0) {
      touchSlop = ViewConfiguration.get(parent.context).scaledTouchSlop
    }

    /* Map the ActionMasked value from the MotionEvent object passed into the event and act accordingly.*/
    when (ev.actionMasked) {

      /* Assign the current touch event axes as the origin point of the touch event.
       -- provided one of the touch coordinates lays in our Child View. */
      MotionEvent.ACTION_DOWN -> {
        // Each new gesture starts undecided, so a decision from the previous gesture cannot carry
        // over.
        horizontalDragDetected = false
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        // A down outside the app bar leaves the previous origin and pointer id in place.
        if (parent.isPointInChildBounds(child, x, y)) {
          lastTouchY = y
          lastTouchX = x
          activePointerId = ev.getPointerId(0)
        }
      }

      /* Monitor for a drag event to declare which axis walked that way. We assume the axis with the
       * most movement is the one being moved. */
      MotionEvent.ACTION_MOVE -> {
        // The pointer id is never reset to invalid after the first down, so this check only
        // matters before any down has been seen.
        if (activePointerId != ACTIVE_POINTER_INVALID) {

          /* Retrieve the touch event index from the PointerId value.*/
          val pointerIndex = ev.findPointerIndex(activePointerId)

          /* CHeck that we did find the Pointer we are looking for.*/
          if (pointerIndex != -1) {

            /* Carry put the Y & X Axis movements.*/
            val y = ev.getY(pointerIndex).toInt()
            val x = ev.getX(pointerIndex).toInt()
            val xDiff = abs(x - lastTouchX)
            val yDiff = abs(y - lastTouchY)

            /* If the Y Axis movement value that touch movement is large enough (ie, larger than the
             * touch slop value by displacement greater than the X Axis watcher),
             * we declare the Y Axis as the winner, and update the current monitor.*/
            if (yDiff > touchSlop && yDiff > xDiff) {
              // Once set, the flag stays true until the next down, even if later moves turn
              // horizontal.
              horizontalDragDetected = true
              lastTouchY = y
              lastTouchX = x
            }
          }
        }
      }
    }
    return superValue && horizontalDragDetected && !dragLocked
  }

  override fun onTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
    val superValue = super.onTouchEvent(parent, child, ev)

    /* Read the touch slop value once from the parent context.*/
    if (touchSlop < 0) {
      touchSlop = ViewConfiguration.get(parent.context).scaledTouchSlop
    }

    /* Map the ActionMasked value from the MotionEvent object passed into the event and act accordingly.*/
    when (ev.actionMasked) {

      /* Assign the current touch event axes as the origin point of the touch event */
      MotionEvent.ACTION_DOWN -> {
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        if (parent.isPointInChildBounds(child, x, y)) {
          lastTouchY = y
          lastTouchX = x
          activePointerId = ev.getPointerId(0)
        }
      }

      /* On a drag, keep the last touch position up to date once a drag was detected. */
      MotionEvent.ACTION_MOVE -> {
        // Unlike the intercept path, an invalid pointer id is not checked first and simply yields
        // index -1.
        val pointerIndex = ev.findPointerIndex(activePointerId)
        if (pointerIndex == -1) {
          // When the pointer is not found this returns false, discarding whatever the base
          // behavior returned.
          return false
        }

        /* Carry out the Y & X Axis movements. */
        val y = ev.getY(pointerIndex).toInt()
        val x = ev.getX(pointerIndex).toInt()
        if (horizontalDragDetected) {
          lastTouchY = y
          lastTouchX = x
        }
      }
    }

    return superValue
  }

  /**
   * should be called to prevent lifting of the app bar during horizontal scroll event
   */
  fun setDragLocked(locked: Boolean) {
    dragLocked = locked
  }

}
