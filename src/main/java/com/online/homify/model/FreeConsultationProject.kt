/*
 * Free-consultation project with an optional name and an id. It comes with a DiffUtil callback
 * that matches items by id and compares contents by name.
 */
package com.online.homify.model

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FreeConsultationProject(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("id")
    var id: Int = 0
) : Serializable {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FreeConsultationProject>() {
            override fun areItemsTheSame(
                oldItem: FreeConsultationProject,
                newItem: FreeConsultationProject
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: FreeConsultationProject,
                newItem: FreeConsultationProject
            ): Boolean {
                // A null-aware name check: two null names count as equal contents, while a null
                // name and a non-null name do not.
                return if (oldItem.name != null)
                    oldItem.name == newItem.name
                else newItem.name == null
            }

        }
    }
}
