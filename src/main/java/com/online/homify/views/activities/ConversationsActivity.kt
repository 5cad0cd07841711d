package com.online.homify.views.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import app.base.BaseActivity
import app.ui.fragments.ConversationsFragment
import app.ui.fragments.MessagesFragment
import com.online.homify.R
import listeners.ConversationsSelectionListener

/**
 * The signed-in user's conversations. On tablets the chosen conversation shows beside the list;
 * on phones it opens in MessagesActivity. Opened from a new message notification, the extra
 * [EXTRA_NOTIFICATION_CONVERSATION_ID] opens that conversation at once.
 */
class ConversationsActivity : BaseActivity<ViewDataBinding>(), ConversationsSelectionListener {

    /** First visible row of the list, kept while a conversation is open. */
    private var position = 0

    override fun getLayoutId(): Int = R.layout.activity_conversations

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bar = findViewById<Toolbar>(R.id.toolbar)
        setToolbar(bar)
        setSupportActionBar(bar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.messages_title)
        // After recreation the restored fragments stay, and the notification's conversation is not
        // opened a second time.
        if (savedInstanceState != null) return
        replaceFragment(ConversationsFragment.newInstance())
        // Only a start from a notification carries this extra. Without it, just the list shows.
        intent.getStringExtra(EXTRA_NOTIFICATION_CONVERSATION_ID)?.let {
            startActivity(Intent(this, MessagesActivity::class.java)
                .putExtra(MessagesActivity.EXTRA_CONVERSATION_ID, it))
        }
    }

    /**
     * The list reads this back to return to the same row. It is not kept in the saved state, so a
     * recreated activity starts again at row 0.
     */
    fun getPosition(): Int = position

    fun setPosition(position: Int) {
        this.position = position
    }

    override fun onConversationSelected(receiverId: String?, conversationId: String?) {
        // Each selection replaces the conversation shown in messagesContainer rather than
        // stacking, and nothing goes on the back stack.
        findViewById<View>(R.id.messagesContainer).visibility = View.VISIBLE
        supportFragmentManager.beginTransaction()
            .replace(R.id.messagesContainer, MessagesFragment.newInstance(receiverId, conversationId))
            .commit()
    }

    companion object {
        const val EXTRA_NOTIFICATION_CONVERSATION_ID = "NOTIFICATION_CONVERSATION_ID"
    }
}
