/*
 * Shows sample room thumbnails and reports taps to the InquiryListView listener. setSamples
 * replaces the list and the selected index together. An empty Room stands in whenever there are no
 * samples, so at least one card is always shown.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import app.util.ImageConfig
import app.util.ImageUrlTransformer
import com.bumptech.glide.Glide
import com.online.homify.R
import com.online.homify.model.Room
import app.listener.InquiryListView

class SampleImagesAdapter(val listener: InquiryListView) : RecyclerView.Adapter<SampleImagesAdapter.SampleImageViewHolder>() {

    private val samples = ArrayList<Room>().apply {
        // set a default item to show if there are no samples to show
        add(Room())
    }
    /**
     * Stays -1 until setSamples supplies an index.
     */
    private var selectedIndex: Int = -1

    fun setSamples(sampleImages: List<Room>, selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        samples.clear()
        samples.addAll(sampleImages)
        if (samples.isEmpty()) samples.add(Room())

        notifyDataSetChanged()
    }

    inner class SampleImageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val coverImage: ImageView = itemView.findViewById(R.id.cover_photo)

        init {
            // Every card reports the same index last passed to setSamples, not its own adapter
            // position.
            itemView.setOnClickListener {
                listener.onItemAction(selectedIndex, ActionType.DETAILS)
            }
        }

        fun bind(ideabook: Room?) {
            if (ideabook != null) {
                // Any error while starting the load falls back to the black default background.
                // Earlier requests are cleared first so they cannot overwrite it.
                try {
                    Glide.with(itemView.context)
                        .load(ideabook.image?.let {
                            // A room with no image passes a null model to Glide instead of a URL.
                            ImageUrlTransformer.ImageUrlBuilder(it, ImageConfig.ImageType.THUMBNAIL)
                                .setSquare()
                                .build()
                        })
                        .apply(ImageConfig.THUMBNAIL_OPTIONS)
                        .into(coverImage)
                } catch (e: Throwable) {
                    Glide.with(itemView.context).clear(coverImage)
                    coverImage.setImageResource(R.drawable.black_default_bg)
                }
            } else {
                Glide.with(itemView.context).clear(coverImage)
                coverImage.setImageResource(R.drawable.black_default_bg)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SampleImageViewHolder {
        return SampleImageViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.professional_thumbnail_card, parent, false)
        )
    }

    override fun onBindViewHolder(holder: SampleImageViewHolder, position: Int) {
        holder.bind(samples[position])
    }

    override fun getItemCount(): Int = samples.size

}
