package com.online.homify.views.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import app.interfaces.AttachmentSelectable
import app.ui.fragments.IdeabookListFragment
import app.ui.fragments.IdeabookPhotosFragment2
import app.ui.fragments.ProfessionalProjectFragment
import app.ui.fragments.ProjectFragment
import app.ui.fragments.ProjectRoomSelectionFragment
import app.util.SharedPreferenceHelper
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.interfaces.Attachable
import com.online.homify.model.MessageRequest
import com.online.homify.model.Project

/**
 * Picks photos to attach to a message, or shows the attachments of a message. The extra
 * [EXTRA_LIST] says which: 22 the user's ideabooks, 21 the user's projects, 23 the attachment list
 * in HomifyApp.getAttachments(). The picked photos (HomifyApp.getFavorites()) go to the messages
 * screen as a pending request in HomifyApp.getReferenceList().
 */
class AttachmentsActivity : BaseActivity<ViewDataBinding>(), Attachable, AttachmentSelectable {

    enum class AttachmentSection { IDEABOOK_SELECTED, PROJECT_SELECTED }

    override fun getLayoutId(): Int = R.layout.activity_attachments

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bar = findViewById<Toolbar>(R.id.toolbar)
        setToolbar(bar)
        setSupportActionBar(bar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // On recreation, the fragments and the picked photos are kept; clearing them here would
        // lose the selection.
        if (savedInstanceState != null) return
        // Each new pick starts with no photos chosen, since the picked set is shared across the
        // app.
        HomifyApp.getFavorites().clear()
        // A missing extra reads as 0 and, like LIST_ATTACHMENTS, shows the attachment list.
        when (intent.getIntExtra(EXTRA_LIST, 0)) {
            LIST_MY_IDEABOOKS -> {
                updateTitle(getString(R.string.title_my_ideabooks))
                replaceFragment(IdeabookListFragment.create(32))
            }
            LIST_MY_PROJECTS -> {
                updateTitle(getString(R.string.title_my_projects))
                replaceFragment(ProfessionalProjectFragment.newInstance(true))
            }
            else -> {
                updateTitle(getString(R.string.attachment))
                replaceFragment(ProjectFragment())
            }
        }
    }

    /** Shows the photos of the ideabook at this position, or of the project with this id. */
    fun showSection(section: AttachmentSection, id: Int, title: String?) {
        updateTitle(title)
        val fragment: Fragment = when (section) {
            AttachmentSection.IDEABOOK_SELECTED -> IdeabookPhotosFragment2.newInstance(id)
            AttachmentSection.PROJECT_SELECTED -> ProjectRoomSelectionFragment.newInstance(id)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .addToBackStack(section.name)
            .commit()
    }

    override fun onProjectSelected(project: Project) {
        // A null project id, or one that is not a whole number, opens nothing.
        project.projectId?.toIntOrNull()?.let {
            showSection(AttachmentSection.PROJECT_SELECTED, it, project.displayTitle)
        }
    }

    override fun onDoneClicked() = sendAttachments()

    /** Hands the picked photos to the messages screen as a pending request and closes. */
    fun sendAttachments() {
        // With nothing picked, the screen closes without a request.
        if (HomifyApp.getFavorites().isNotEmpty()) {
            HomifyApp.getReferenceList().add(
                MessageRequest(null, null, ArrayList(HomifyApp.getFavorites()),
                    SharedPreferenceHelper.getInstance().getCountry(this))
            )
            HomifyApp.getFavorites().clear()
        }
        finish()
    }

    fun updateTitle(title: String?) {
        supportActionBar?.title = title
    }

    companion object {
        const val EXTRA_LIST = "coming from list attachments"
        const val LIST_MY_PROJECTS = 21
        const val LIST_MY_IDEABOOKS = 22
        const val LIST_ATTACHMENTS = 23
    }
}
