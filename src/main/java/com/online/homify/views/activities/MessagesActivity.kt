package com.online.homify.views.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import app.base.BaseActivity
import app.base.BaseViewModel
import app.ui.fragments.ContactFormFragment
import app.ui.fragments.MessagesFragment
import app.viewmodel2.ConversationsViewModel
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.model.User

/**
 * One conversation with the user in HomifyApp.getUserProfile(). With the extra [EXTRA_CONVERSATION_ID]
 * it shows the conversation's messages; without one (a first contact, e.g. from a photo or a
 * professional's profile) it shows the contact form for that user. A message prepared by the
 * caller waits in HomifyApp.getReferenceList().
 */
class MessagesActivity : BaseActivity<ViewDataBinding>() {

    /** Set by MessagesActivityInjector. */
    @JvmField
    var viewModel5: ConversationsViewModel? = null

    override fun getLayoutId(): Int = R.layout.activity_messages

    /**
     * Null until MessagesActivityInjector has set it.
     */
    override fun createViewModel(): BaseViewModel<*>? = viewModel5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bar = findViewById<Toolbar>(R.id.toolbar)
        setToolbar(bar)
        setSupportActionBar(bar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val user = HomifyApp.getUserProfile()
        // Runs before the saved-state return, so a recreated screen gets its title too.
        user?.let { updateHeader(it) }
        // A recreated activity keeps the fragment the fragment manager restored.
        if (savedInstanceState != null) return
        val conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID)
        if (conversationId != null) {
            // A conversation id takes precedence over the contact form, even when there is no user
            // profile.
            replaceFragment(MessagesFragment.newInstance(user?.id, conversationId))
        } else if (user != null) {
            replaceFragment(ContactFormFragment.newInstance(user))
        } else {
            // With neither a conversation id nor a user there is nothing to show, so the screen
            // closes.
            finish()
        }
    }

    /** Shows the other user of the conversation in the toolbar. */
    fun updateHeader(user: User) {
        supportActionBar?.title = user.displayName
    }

    companion object {
        const val EXTRA_CONVERSATION_ID = "conversationID"
    }
}
