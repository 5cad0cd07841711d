/*
 * Backs the save-to-ideabook screen by holding the form fields as LiveData, switching between
 * listing, create and dismiss modes, and building an IdeaBookBody to save. Selecting a listed
 * ideabook and submitting the form both follow the same rule. When closeAfterSave is true, the
 * body goes to the listener and the screen is dismissed. Otherwise the body is saved through the
 * inherited ideabookViewModel.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.browse.EditMode
import app.callback.CategoryFilter
import app.callback.IdeabookErrorListener
import app.callback.IdeabookRepository
import app.callback.IdeabookSaveListener
import app.callback.PageFormActions
import app.util.HelperFunctions
import app.util.SharedPreferenceHelper
import com.online.homify.R
import com.online.homify.model.IdeaBook
import com.online.homify.model.IdeaBookBody
import com.online.homify.model.Image

class SaveToIdeabookViewModel(context: Context) : SwipeListViewModel(context), PageFormActions {
    private val appContext = context

    val stateLiveData = MutableLiveData<EditMode>()

    val closeLiveData = MutableLiveData<Boolean>()

    val titleLiveData = MutableLiveData<String>()

    val descriptionLiveData = MutableLiveData<String>()

    /**
     * Setting an ideabook copies its title, description and isPublic flag into the form's
     * LiveData; null leaves the form unchanged.
     */
    var ideabook: IdeaBook? = null
        set(value) {
            field = value
            value?.let {
                titleLiveData.value = it.title
                descriptionLiveData.value = it.description
                // closeLiveData carries the public flag, which save reads back as isPublic.
                closeLiveData.value = it.isPublic
            }
        }

    var ideabookId: Int? = null
        set(value) {
            // Both 0 and -1 are stored as null, so an id of -1, for example, makes save build a
            // new ideabook body instead of one tied to an id.
            field = if (value == 0 || value == -1) null else value
        }

    var project: Image? = null

    var state: EditMode? = null
        set(value) {
            // Only a real change is emitted, so assigning the same mode again does not re-notify
            // observers.
            if (field != value) {
                field = value
                stateLiveData.value = value
            }
        }

    var categoryFilter: CategoryFilter? = null

    var repository: IdeabookRepository? = null

    var message: String? = null

    var listener: IdeabookSaveListener? = null

    var errorListener: IdeabookErrorListener? = null

    var selectedIds: ArrayList<Int>? = null

    var closeAfterSave: Boolean? = null

    var inProgress: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                notifyChange()
            }
        }

    init {
        // state is still null while the constructor runs, so the screen always starts in LISTING
        // with the public flag on.
        stateLiveData.value = state ?: EditMode.LISTING
        closeLiveData.value = true
    }

    fun onIdeabookSelected(ideabook: IdeaBook?) {
        if (ideabook != null) {
            // An ideabook already among selectedIds is handled as a removal rather than saved
            // again; nothing happens when ideabookId is null.
            if (selectedIds?.contains(ideabook.ideaBookId) == true) {
                // Check if there is a photo to remove
                ideabookId?.let { ideabookViewModel.removePhoto(ideabook.ideaBookId, it) }
            } else {
                // With an ideabookId the body also carries the message; otherwise it is built from
                // the ideabook alone.
                val entity: IdeaBookBody = if (ideabookId != null) {
                    IdeaBookBody(ideabook, ideabookId!!, message, null)
                } else {
                    IdeaBookBody(ideabook)
                }

                // Commit saved ideabook
                if (closeAfterSave == true) {
                    listener?.onSaveIdeabook(entity)
                    stateLiveData.value = EditMode.DISMISS
                } else {
                    ideabookViewModel.saveIdeabook(entity)
                }
            }
        }
    }

    override fun save() {
        // Missing form values fall back to a default title string and to a public ideabook.
        val title: String = titleLiveData.value ?: appContext.getString(R.string.my_new_ideabook)
        val description = descriptionLiveData.value
        val isPublic = closeLiveData.value ?: true
        // Branch order matters: an ideabookId wins over an existing ideabook, and only when
        // neither is set is a new ideabook body built with the stored country.
        val entity: IdeaBookBody = when {
            ideabookId != null -> {
                val country = app.util.SharedPreferenceHelper.getInstance().getCountry(appContext)
                IdeaBookBody(title, description, isPublic, ideabookId!!, message, "", null, country)
            }

            ideabook != null -> IdeaBookBody(ideabook!!, title, description, isPublic)
            else -> {
                val country = app.util.SharedPreferenceHelper.getInstance().getCountry(appContext)
                IdeaBookBody(title, description, isPublic, country)
            }
        }
        if (closeAfterSave == true) {
            listener?.onSaveIdeabook(entity)
            stateLiveData.value = EditMode.DISMISS
        } else {
            // The sign-in check applies only on this path; a body handed to the listener above is
            // not checked.
            if (HelperFunctions.isUserSignedIn(appContext)) {
                ideabookViewModel.saveIdeabook(entity)
            } else {
                errorListener?.onSignInRequired(entity)
            }
        }
    }

    override fun dismiss() {
        stateLiveData.value = EditMode.DISMISS
    }

    override fun showListing() {
        stateLiveData.value = EditMode.LISTING
    }

    override fun showCreate() {
        stateLiveData.value = EditMode.CREATE
    }
}
