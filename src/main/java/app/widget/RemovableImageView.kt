/*
 * Shows a Glide-loaded thumbnail together with a remove button. Pressing remove takes this view
 * out of its parent and then reports the stored image URL to onRemoveListener. The press does
 * nothing until setImage has stored a URL, or while the view has no ViewGroup parent.
 */
package app.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import app.util.ImageConfig

import com.bumptech.glide.Glide
import com.online.homify.R

class RemovableImageView : FrameLayout {

    private val imageView: ImageView
    private val removeButton: ImageView
    var imageUrl: String? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.image_view_removable, this)
        imageView = findViewById(R.id.iv_free_consultation)
        removeButton = findViewById(R.id.iv_remove)
        removeButton.setOnClickListener {
            if (this.parent is ViewGroup && imageUrl != null) {
                (this.parent as ViewGroup).removeView(this)
                // The view is already detached by the time the listener runs.
                onRemoveListener?.onRemove(imageUrl!!)
            }
        }
    }

    var onRemoveListener: RemoveListener? = null

    fun setImage(imageUrl: String) {
        // The URL is stored before loading begins, which makes the remove button work even if the
        // image fails to load.
        this.imageUrl = imageUrl

        Glide.with(this)
                .load(imageUrl)
                .apply(ImageConfig.THUMBNAIL_OPTIONS)
                .into(imageView)
    }

    fun hideRemoveButton() {
        // The button is set to GONE, so it also stops taking up layout space.
        removeButton.visibility = View.GONE
    }

    interface RemoveListener {
        fun onRemove(imageUrl: String)
    }
}
