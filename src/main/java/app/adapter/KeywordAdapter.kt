package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.online.homify.R

/**
 * A row of suggested search keywords as chips; a tap reports the keyword's position.
 */
class KeywordAdapter(private val onKeywordClicked: (Int) -> Unit) :
    RecyclerView.Adapter<KeywordAdapter.KeywordHolder>() {

    class KeywordHolder(val chip: Chip) : RecyclerView.ViewHolder(chip)

    private var keywords: List<String> = emptyList()

    fun setItems(items: List<String>?) {
        /**
         * A null list clears the chips instead of failing.
         */
        keywords = items ?: emptyList()
        notifyDataSetChanged()
    }

    /** The keyword at the position, or null when there is none. */
    fun getKeyword(position: Int): String? = keywords.getOrNull(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordHolder {
        val chip = LayoutInflater.from(parent.context).inflate(R.layout.item_tag_chip, parent, false) as Chip
        val holder = KeywordHolder(chip)
        // The position is read at tap time, since holders are reused; it can be NO_POSITION (-1),
        // which getKeyword turns into null.
        chip.setOnClickListener { onKeywordClicked(holder.bindingAdapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: KeywordHolder, position: Int) {
        holder.chip.text = keywords[position]
    }

    override fun getItemCount(): Int = keywords.size
}
