/*
 * Shows one room's image in a card whose aspect ratio is chosen by the caller, and reports taps as
 * the adapter position. bind applies the ratio, then loads a square thumbnail through Glide, or
 * clears the view and hides the card when the room has no image. Factory.create inflates
 * item_project_room without attaching it to the parent, leaving attachment to RecyclerView.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageConfig
import app.util.ImageUrlTransformer
import com.bumptech.glide.Glide
import com.online.homify.R
import com.online.homify.model.Room

class RoomPhotoViewHolder(
    itemView: View,
    onRoomSelected: (position: Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val imageView: ImageView = itemView.findViewById(R.id.image_view)
    private val cardView: View = itemView.findViewById(R.id.card_view)
    private val onRoomSelected = onRoomSelected

    init {
        itemView.setOnClickListener { view ->
            onRoomClicked(view)
        }
    }

    private fun onRoomClicked(view: View?) {
        onRoomSelected.invoke(adapterPosition)
    }

    fun bind(item: Room, dimensionRatio: String) {
        (imageView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // Uses ConstraintLayout's ratio string form, for example "1:1" or "16:9".
            it.dimensionRatio = dimensionRatio
        }

        // Apply square image loading
        if (item.image != null) {
            cardView.visibility = View.VISIBLE

            val imageUrl = ImageUrlTransformer.ImageUrlBuilder(item.image!!, ImageConfig.ImageType.THUMBNAIL)
                .setSquare()  // For square thumbnails
                .build()

            Glide.with(itemView.context)
                .load(imageUrl)
                .placeholder(ImageConfig.placeholder)
                .into(imageView)
        } else {
            Glide.with(itemView.context).clear(imageView)
            // GONE removes the card from layout entirely, and the clear above stops any earlier
            // load from refilling it.
            cardView.visibility = View.GONE
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup, onRoomSelected: (position: Int) -> Unit) =
            RoomPhotoViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_project_room, parent, false),
                onRoomSelected
            )
    }
}
