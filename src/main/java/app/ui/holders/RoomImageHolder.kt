/*
 * Shows a room thumbnail inside a card and reports taps on the image as OPEN_ROOM with the
 * holder's current adapter position. The image's aspect ratio is chosen from the item position and
 * the isTablet resource flag. The card is hidden when there is no room or no image.
 */
package app.ui.holders

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import app.util.ImageConfig
import app.util.ImageUrlTransformer
import com.bumptech.glide.Glide
import com.online.homify.R
import com.online.homify.model.Room

class RoomImageHolder(
    itemView : View,
    private val listener : ((Int, ActionType) -> Unit)?
) : RecyclerView.ViewHolder(itemView){

    private val imageView: ImageView? = itemView.findViewById(R.id.image_view)
    private val cardView: CardView? = itemView.findViewById(R.id.card_view)

    init {
        imageView?.setOnClickListener { onImageClick(this, it) }
    }

    fun bind(room: Room?, position: Int){
        if (room != null) {
            if (room.image != null) {
                // Aspect ratio depends on the tile position and on the device type
                if (imageView?.layoutParams is ConstraintLayout.LayoutParams) {
                    (imageView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = if (itemView.context.resources.getBoolean(R.bool.isTablet)) when (position) {
                            0 -> "7:3.7"
                            1, 2 -> "7:6.5"
                            5 -> "6:6.6"
                            6 -> "8:6.5"
                            else -> "2:1"
                        } else
                            when (position) {
                            0 -> "h,2:1.2"
                            1, 2 -> "h,1:1.2"
                            5 -> "h,6:8.5"
                            6 -> "h,8:8.4"
                            else -> "2:1"
                        }
                }
                imageView?.let {
                    Glide.with(itemView.context)
                            .load(ImageUrlTransformer.ImageUrlBuilder(room.image!!, ImageConfig.ImageType.THUMBNAIL).setSquare().build())
                            .apply(ImageConfig.THUMBNAIL_OPTIONS)
                            .into(it)
                }
                cardView?.visibility = View.VISIBLE
            } else {
                // Clearing cancels any pending load and removes the image that a recycled holder
                // may still show.
                imageView?.let { Glide.with(itemView.context).clear(it) }
                cardView?.visibility = View.GONE
            }
        } else{
            cardView?.visibility = View.GONE
        }
    }

    private fun onImageClick(holder: RoomImageHolder, view : View) {
        // The listener is optional, and without one a tap does nothing.
        holder.listener?.invoke(holder.adapterPosition, ActionType.OPEN_ROOM)
    }

}
