/*
 * A frame layout whose only content is the add-image layout, inflated into it when the view is
 * constructed.
 */
package app.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.online.homify.R

class ImageAddView(context: Context) : FrameLayout(context) {

    init {
        View.inflate(context, R.layout.image_view_add, this)
    }
}
