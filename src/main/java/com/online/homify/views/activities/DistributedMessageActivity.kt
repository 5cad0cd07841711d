package com.online.homify.views.activities

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import app.ui.fragments.EditMessageFragment
import app.ui.fragments.SuggestionsListFragment
import com.online.homify.R

/**
 * After a message was sent to one professional: suggests more professionals near "location"
 * ("suggestedProfessionals", an ArrayList of Professional) to send the same request to, and lets
 * the user edit the message first.
 */
class DistributedMessageActivity : BaseActivity<ViewDataBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_distributed_message

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bar = findViewById<Toolbar>(R.id.toolbar)
        setToolbar(bar)
        setSupportActionBar(bar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // When the last added fragment is popped, the suggestions list shows again and gets its
        // title back. This listener is registered on every creation, recreated or not.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                setToolbarTitle(R.string.suggestions)
            }
        }
        // After recreation the fragment manager has restored the fragments and the back stack.
        if (savedInstanceState != null) return
        setToolbarTitle(R.string.suggestions)
        replaceFragment(SuggestionsListFragment().apply { arguments = intent.extras })
    }

    override fun shouldFinishOnBack(): Boolean = false

    /** Leaving the edit screen keeps the edited message for the send. */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentByTag(EditMessageFragment::class.java.simpleName) as? EditMessageFragment)?.onSaveEdit()
        // The edit is saved before super pops the edit fragment. After the pop it can no longer be
        // found by its tag.
        super.onBackPressed()
    }

    fun setToolbarTitle(@StringRes title: Int) {
        supportActionBar?.setTitle(title)
    }

    /** Shows the fragment over the current one; back returns to it. */
    fun addFragment(fragment: Fragment) {
        // The tag is the class's simple name, which is how onBackPressed finds
        // EditMessageFragment. Adding the same class twice gives two fragments with one tag.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, fragment, fragment.javaClass.simpleName)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
    }
}
