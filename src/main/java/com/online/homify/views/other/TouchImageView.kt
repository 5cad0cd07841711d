package com.online.homify.views.other

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view that zooms with a pinch (up to [setMaxZoom]) and pans while zoomed. The state
 * listener hears true when the image becomes zoomed and false when it is back to fit.
 */
class TouchImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
  private val zoomMatrix = Matrix()
  private var zoom = 1f
  private var maxZoom = DEFAULT_MAX_ZOOM
  private var stateListener: ((Boolean) -> Unit)? = null

  private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
      // Without an image there is nothing to scale: false ends the gesture here, so onScale never
      // runs.
      if (drawable == null) return false
      // The zoom starts from the fitted image that the FIT_CENTER scale type drew.
      if (scaleType != ScaleType.MATRIX) {
        zoomMatrix.set(imageMatrix)
        scaleType = ScaleType.MATRIX
      }
      // Once a pinch starts, a scrolling parent can no longer take the touch stream away
      // mid-gesture.
      parent?.requestDisallowInterceptTouchEvent(true)
      return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
      // The zoom stays within 1..maxZoom. With zoom 2, a scaleFactor of 2 and maxZoom 3, newZoom
      // is 3.
      val newZoom = (zoom * detector.scaleFactor).coerceIn(1f, maxZoom)
      // The matrix is scaled by the change, not by the total. In that example, factor is 3 / 2 =
      // 1.5, so the image ends at exactly 3x.
      val factor = newZoom / zoom
      zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
      setZoom(newZoom)
      return true
    }
  })

  private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
      // At fit size, scrolls are left alone, so a parent pager can still swipe.
      if (zoom <= 1f) return false
      // The distances are the last position minus the new one, so they are negated to follow the
      // finger.
      zoomMatrix.postTranslate(-distanceX, -distanceY)
      applyMatrix()
      return true
    }
  })

  fun setOnStateChangeListener(listener: ((isZooming: Boolean) -> Unit)?) {
    stateListener = listener
  }

  fun setMaxZoom(maxZoom: Float) {
    this.maxZoom = maxZoom.coerceAtLeast(1f)
  }

  /**
   * Back to the whole image fitted in the view.
   */
  fun resetZoom() {
    // This drops the matrix; the next pinch copies the fitted imageMatrix into zoomMatrix again.
    scaleType = ScaleType.FIT_CENTER
    setZoom(1f)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    scaleDetector.onTouchEvent(event)
    // Panning waits while a pinch is in progress, so the two never move the matrix in the same
    // event.
    if (!scaleDetector.isInProgress) {
      gestureDetector.onTouchEvent(event)
    }
    return true
  }

  private fun setZoom(newZoom: Float) {
    val wasZooming = zoom > 1f
    zoom = newZoom
    // Before the first pinch, FIT_CENTER places the image and zoomMatrix is not applied.
    if (scaleType == ScaleType.MATRIX) applyMatrix()
    // The listener hears only the crossings of 1x, not every scale step.
    if (wasZooming != zoom > 1f) stateListener?.invoke(zoom > 1f)
  }

  /**
   * Keeps the image on screen: centred along an axis where it is smaller than the view, else
   * with no gap at either edge.
   */
  private fun applyMatrix() {
    val d = drawable ?: return
    val bounds = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
    zoomMatrix.mapRect(bounds)
    // The correction is added after the zoom or pan, so the image is clamped again every time.
    zoomMatrix.postTranslate(offset(bounds.left, bounds.right, width.toFloat()),
        offset(bounds.top, bounds.bottom, height.toFloat()))
    imageMatrix = zoomMatrix
  }

  /**
   * Width 300: an image 200 wide starting at 10 moves by 40, to 50..250. An image 600 wide
   * starting at 20 moves by -20. One ending at 280 moves by 20.
   */
  private fun offset(start: Float, end: Float, size: Float): Float = when {
    end - start <= size -> (size - (end - start)) / 2 - start
    start > 0 -> -start
    end < size -> size - end
    else -> 0f
  }

  companion object {
    private const val DEFAULT_MAX_ZOOM = 3f
  }
}
