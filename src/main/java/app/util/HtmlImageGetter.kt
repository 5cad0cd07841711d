/*
 * Supplies drawables for images in HTML text shown in a TextView. Each source gets an empty
 * drawable at once, and Glide then loads the bitmap into it. When a bitmap, error, placeholder or
 * start drawable arrives, the drawable scales itself to a target width, sets its bounds and resets
 * the TextView's text so layout picks up the new size. The view is held weakly, so once it is gone
 * nothing is loaded and the text is not reset.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.lang.ref.WeakReference

class HtmlImageGetter(
    textView: TextView,
    private val allowEnlarge: Boolean = false,
    textViewIsContainer: Boolean = false,
    private val callback: ImageRequestListener? = null,
    private val fixedWidth: Int? = null
) : Html.ImageGetter {

    private val viewRef = WeakReference(textView)
    /**
     * Multiplier on each image's intrinsic size. It stays 1 unless textViewIsContainer is set,
     * when it becomes the screen density; at 2.0 a 100-pixel-wide bitmap is laid out 200 wide.
     */
    private var sizeProvider = 1f

    init {
        if (textViewIsContainer) {
            val view = viewRef.get()
            view?.let { sizeProvider = it.resources.displayMetrics.density }
        }
    }

    override fun getDrawable(source: String): Drawable {
        callback?.onRequest(source)

        val drawable = ResizingImageDrawable()
        val view = viewRef.get()
        // The load is posted to the view's queue, so getDrawable returns the still-empty drawable
        // before loading begins. Without a view, nothing is ever loaded.
        view?.post {
            Glide.with(view.context)
                .asBitmap()
                .load(source)
                .into(drawable)
        }

        return drawable
    }

    /**
     * Starts as a 1x1 bitmap and serves as its own Glide target, so loaded images land directly in
     * it.
     */
    private inner class ResizingImageDrawable : BitmapDrawable(
        viewRef.get()?.resources,
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    ), Target<Bitmap> {

        private var image: Drawable? = null

        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
            val view = viewRef.get()
            if (view != null) {
                applyDrawable(BitmapDrawable(view.resources, bitmap))
            }
        }

        override fun setRequest(request: Request?) {}

        override fun getSize(sizeReadyCallback: SizeReadyCallback) {
            // Int.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, which requests the bitmap at its
            // original size.
            sizeReadyCallback.onSizeReady(Int.MIN_VALUE, Int.MIN_VALUE)
        }

        override fun removeCallback(cb: SizeReadyCallback) {}

        override fun getRequest(): Request? = null

        override fun onStop() {}

        override fun onLoadFailed(errorDrawable: Drawable?) {
            if (errorDrawable != null) {
                applyDrawable(errorDrawable)
            }
        }

        override fun onDestroy() {}

        override fun onStart() {}

        override fun onLoadCleared(placeholder: Drawable?) {
            if (placeholder != null) {
                applyDrawable(placeholder)
            }
        }

        override fun onLoadStarted(drawable: Drawable?) {
            if (drawable != null) {
                applyDrawable(drawable)
            }
        }

        private fun applyDrawable(drawable: Drawable?) {
            image = drawable
            drawable?.let {
                var width = (it.intrinsicWidth * sizeProvider).toInt()
                var height = (it.intrinsicHeight * sizeProvider).toInt()
                // The target width comes from fixedWidth if given, else the view's measured width,
                // else the screen width.
                val targetWidth = fixedWidth ?: viewRef.get()?.measuredWidth ?: HelperFunctions.getScreenWidth()

                // Fit to the target width when too wide, or always when enlarging is allowed
                if (width > targetWidth || allowEnlarge) {
                    // The height scales by the same ratio in integer arithmetic: a 1000x500 image
                    // with a 400 target becomes 400x200.
                    val scaledHeight = targetWidth * height / width
                    width = targetWidth
                    height = scaledHeight
                }

                it.setBounds(0, 0, width, height)
                // Both get the same bounds, since the TextView lays out by this wrapper's bounds
                // while draw delegates to the inner image.
                setBounds(0, 0, width, height)

                viewRef.get()?.apply {
                    // Setting the text again makes the TextView lay out its image spans anew with
                    // the updated bounds.
                    setText(viewRef.get()?.text)
                }
            }
        }

        override fun draw(canvas: Canvas) {
            image?.draw(canvas)
        }
    }

    interface ImageRequestListener {
        fun onRequest(source: String)
    }
}
