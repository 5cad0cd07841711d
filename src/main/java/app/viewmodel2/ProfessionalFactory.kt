/*
 * Creates a ProfessionalProjectsViewModel from the professional id, the optional project list and
 * the expanded flag given at construction, whatever model class is requested.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.online.homify.model.Project

class ProfessionalFactory (
    private val context: Context,
    private val professionalId: String,
    private val professionals: List<Project>?,
    private val expanded: Boolean
    ) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return ProfessionalProjectsViewModel(context, professionalId, professionals, expanded) as T
    }


}
