/*
 * Shows one selectable language row in a list: a flag image, the language name with its code, and
 * a tick when the row is selected. Taps are passed to the list as an adapter position. The adapter
 * decides which row is selected, and `bind` only mirrors that flag.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.util.ImageConfig
import com.bumptech.glide.Glide
import com.online.homify.R
import com.online.homify.model.Country

class CountryHolder(
        itemView: View,
        onLanguageSelected: (Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

  private val container = itemView.findViewById<View>(R.id.the_whole_country)
  private val flagView = itemView.findViewById<ImageView>(R.id.country_flag)
  private val nameView = itemView.findViewById<TextView>(R.id.country_name)
  private val tickView = itemView.findViewById<ImageView>(R.id.tickmark_iv)

  /**
   * The listener is set once per holder, not on every bind, so it reads `adapterPosition` when the
   * tap happens. That gives the row's current position even after items have moved. It can be
   * `RecyclerView.NO_POSITION` (-1) if the holder is not bound at that moment.
   */
  init {
    container.setOnClickListener {
      onLanguageSelected(adapterPosition)
    }
  }

  /**
   * When `country` is null, nothing is changed, so the row keeps whatever a recycled holder showed
   * last.
   */
  fun bind(country:Country?, isSelected: Boolean) {
    country?.let {
      Glide.with(itemView.context)
              .load(it.iconUrl)
              .apply(ImageConfig.flagOptions)
              .into(flagView)

      nameView.text = itemView.context
              .getString(
                      R.string.language_pattern,
                      it.languageNameOriginal,
                      it.code)

      // Both branches set the visibility, so a recycled row never keeps a stale tick.
      if (isSelected) {
        tickView.visibility = View.VISIBLE
      } else {
        tickView.visibility = View.GONE
      }
    }
  }

  companion object {
    fun create(parent: ViewGroup, onLanguageSelected: (Int) -> Unit)
            : CountryHolder = CountryHolder(
            LayoutInflater.from(parent.context).inflate(
                    R.layout.item_country,
                    parent,
                    false), onLanguageSelected)
  }
}
