/*
 * Shows a single selectable text row with a tick mark, bound either from a professional category
 * or from a project. The owner tracks which row is selected, receives taps by adapter position and
 * passes the selection back on bind.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.online.homify.R
import com.online.homify.model.FreeConsultationProfessionalCategory
import com.online.homify.model.FreeConsultationProject

class ProjectSelectViewHolder(
    itemView: View,
    // lambda with explicit parameter type and return type
    onProjectSelected: (Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val label: TextView = itemView.findViewById(R.id.tv_text)
    private val checkMark: ImageView = itemView.findViewById(R.id.iv_tick_mark)

    init {
        itemView.setOnClickListener {
            onProjectSelected(adapterPosition)
        }
    }

    /**
     * Selected rows use theme-black text and show the tick. Unselected rows use grey text and take
     * the tick out of the layout with GONE.
     */
    private fun setSelection(select: Boolean) {
        if (select) {
            label.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorThemeBlack))
            checkMark.visibility = View.VISIBLE
        } else {
            label.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray8))
            checkMark.visibility = View.GONE
        }
    }

    fun bindProject(projectType: FreeConsultationProfessionalCategory?, isSelected: Boolean) {
        // Both bind methods read only name, so they differ only in the model type they accept. A
        // null model leaves the row unchanged.
        projectType?.also {
            label.text = it.name
            setSelection(isSelected)
        }
    }

    fun bindProjectSummary(projectType: FreeConsultationProject?, isSelected: Boolean) {
        projectType?.also {
            label.text = it.name
            setSelection(isSelected)
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup, onProjectSelected: (Int) -> Unit): ProjectSelectViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_text_check, parent, false)
            return ProjectSelectViewHolder(view, onProjectSelected)
        }
    }

}
