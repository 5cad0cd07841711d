/*
 * Category of professional, with an id, a display order and a name, filled by Gson and
 * Serializable. It ships with a DiffUtil callback that lets RecyclerView list adapters tell which
 * rows were added, removed or changed.
 */
package com.online.homify.model

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FreeConsultationProfessionalCategory(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("order")
    var order: Int = 0,
    @SerializedName("name")
    var name: String = ""
): Serializable{
    companion object{
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FreeConsultationProfessionalCategory>(){
            override fun areItemsTheSame(
                oldItem: FreeConsultationProfessionalCategory,
                newItem: FreeConsultationProfessionalCategory
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: FreeConsultationProfessionalCategory,
                newItem: FreeConsultationProfessionalCategory
            ): Boolean {
                // The id is left out because areItemsTheSame has already matched it. A change in
                // either order or name causes the row to be rebound.
                return oldItem.order == newItem.order && oldItem.name == newItem.name
            }
        }
    }
}
