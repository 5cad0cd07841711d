/*
 * Pages through room images in zoomable image views. Each holder tells the listener to stop
 * scrolling while its image is zoomed. Every bind resets the zoom and either reloads or clears the
 * image, so a recycled holder keeps nothing from its previous room.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageConfig
import app.util.ImageUrlTransformer
import com.bumptech.glide.Glide
import com.online.homify.R
import com.online.homify.model.Room
import com.online.homify.views.other.TouchImageView
import app.listeners.RoomGalleryListener

class RoomGalleryAdapter(val roomsArray: ArrayList<Room>, val listener: RoomGalleryListener) :
    RecyclerView.Adapter<RoomGalleryAdapter.RoomViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_room_gallery, parent, false)
        return RoomViewHolder(view)
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        holder.bind(roomsArray[position])
    }

    override fun getItemCount(): Int {
        return roomsArray.size
    }

    inner class RoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val imageView: TouchImageView = itemView.findViewById(R.id.mosaic_photo)

        init {
            // Registered once per holder: starting a zoom disables the listener's scrolling and
            // ending it enables scrolling again.
            imageView.setOnStateChangeListener { isZooming ->
                listener.setScrollEnabled(!isZooming)
            }
        }

        fun bind(room: Room) {
            imageView.resetZoom()
            val imagePath = room.image
            if (imagePath == null) {
                // Clearing stops any pending load from landing in this recycled view after the
                // logo is set.
                Glide.with(itemView.context).clear(imageView)
                imageView.setImageResource(R.drawable.logo_white)
            } else {
                // Loads a square thumbnail URL, showing a half-size preview of the same request
                // first. The maximum zoom is capped by a scale computed from the image path.
                Glide.with(itemView.context)
                    .load(
                        ImageUrlTransformer.ImageUrlBuilder(imagePath, ImageConfig.ImageType.THUMBNAIL)
                            .setSquare()
                            .build()
                    )
                    .thumbnail(0.5f)
                    .apply(ImageConfig.THUMBNAIL_OPTIONS)
                    .into(imageView)
                imageView.setMaxZoom(ImageUrlTransformer.computeScale(imagePath))
            }
        }
    }
}
