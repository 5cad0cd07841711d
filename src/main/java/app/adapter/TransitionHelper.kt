package app.adapter

import android.view.View
import android.view.ViewGroup

/**
 * Animations of an expandable section: the arrow turns, the content grows or shrinks.
 */
object TransitionHelper {
    private const val DURATION = 200L

    /** Turns the arrow to 180 degrees when expanded, back to 0 when collapsed. */
    fun rotateIcon(view: View, expand: Boolean) {
        view.animate().rotation(if (expand) 180f else 0f).setDuration(DURATION).start()
    }

    /** Shows the view, growing its height from 0 to its measured height. */
    fun expand(view: View) {
        // Measured at the parent's width so wrapped content gets its real height; before layout
        // the width is 0 and the height is measured unbounded.
        val width = (view.parent as? View)?.width ?: 0
        view.measure(
            if (width > 0) View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val target = view.measuredHeight
        // Set to 0 before it becomes visible, so it doesn't flash at full size before the first
        // frame.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        // Back to WRAP_CONTENT at the end, so the view follows later changes of its content.
        animateHeight(view, 0, target) { view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT }
    }

    /** Shrinks the view to no height, then hides it. */
    fun collapse(view: View) {
        animateHeight(view, view.height, 0) {
            view.visibility = View.GONE
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun animateHeight(view: View, from: Int, to: Int, end: () -> Unit) {
        val animator = android.animation.ValueAnimator.ofInt(from, to).setDuration(DURATION)
        animator.addUpdateListener {
            view.layoutParams.height = it.animatedValue as Int
            view.requestLayout()
        }
        animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                end()
                view.requestLayout()
            }
        })
        animator.start()
    }
}
