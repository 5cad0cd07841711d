/*
 * Room tile for a selection list. bind loads the room thumbnail, hiding the card when there is no
 * image, and then draws the selected or unselected state. That state depends on whether
 * HomifyApp.getFavorites() contains the room. Because the state is read only during bind, a change
 * in favorites shows only after the adapter rebinds this position. Taps report the adapter
 * position to onRoomSelected, and Factory.create inflates the selection layout unattached.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageConfig
import app.util.ImageUrlTransformer
import com.bumptech.glide.Glide
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.model.Room

class RoomSelectionViewHolder(
    itemView: View,
    private val onRoomSelected: (position: Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val imageView: ImageView = itemView.findViewById(R.id.image_view)
    private val cardView: View = itemView.findViewById(R.id.card_view)
    private val checkMark: ImageView = itemView.findViewById(R.id.check_mark)

    init {
        itemView.setOnClickListener { view ->
            onRoomClicked(view)
        }
    }

    private fun onRoomClicked(view: View?) {
        onRoomSelected.invoke(adapterPosition)
    }

    fun bind(item: Room) {
        // Load the room thumbnail, hiding the card when there is no image
        if (item.image != null) {
            cardView.visibility = View.VISIBLE
            val imageUrl = ImageUrlTransformer.ImageUrlBuilder(item.image!!, ImageConfig.ImageType.THUMBNAIL)
                .withTwoColumns(itemView.context)
                .build()

            Glide.with(itemView.context)
                .load(imageUrl)
                .placeholder(ImageConfig.placeholder)
                .into(imageView)
        } else {
            Glide.with(itemView.context).clear(imageView)
            cardView.visibility = View.GONE
        }

        // Update selection state using static favorites from HomifyApp
        if(HomifyApp.getFavorites().contains(item)) {
            // Both branches set the icon and the filter, so a recycled holder never keeps a
            // previous room's selection look.
            checkMark.setImageResource(R.drawable.ic_check_circle_24)
            // Selected rooms are tinted with the overlay colour over the thumbnail.
            imageView.setColorFilter(ContextCompat.getColor(itemView.context, R.color.colorBlackOverlay))
        } else {
            checkMark.setImageResource(R.drawable.ic_radio_button_unchecked_24)
            // Colour 0 is fully transparent, which removes the visible tint left by an earlier
            // selected bind.
            imageView.setColorFilter(0)
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup, onRoomSelected: (position: Int) -> Unit) =
            RoomSelectionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_project_room_selection, parent, false),
                onRoomSelected
            )
    }
}
