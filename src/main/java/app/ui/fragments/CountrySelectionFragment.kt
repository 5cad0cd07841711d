/*
 * Shows a dialog with no title area that hosts a LanguageSelectionFragment in its container, below
 * a toolbar whose white close icon dismisses it. When the finish-or-dismiss callback arrives, the
 * dialog closes itself and opens the home screen.
 */
package app.ui.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.online.homify.interfaces.OnFinishOrDismissListener
import com.online.homify.R
import com.online.homify.views.activities.HomeActivity

class CountrySelectionFragment : LoggedSupportFragment(), OnFinishOrDismissListener {

    companion object Factory {
        @JvmStatic
        fun newInstance(): CountrySelectionFragment {
            return CountrySelectionFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, or it has no effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_Dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar?>(R.id.toolbar)?.let {
            it.setTitleTextColor(Color.WHITE)
            it.setNavigationIcon(R.drawable.ic_close_white_24dp)
            it.setNavigationOnClickListener { view ->
                onToolbarNavigationClick(view)
            }
        }

        // Replace, not add, so a re-created view never stacks a second copy of the child.
        childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, LanguageSelectionFragment(), LanguageSelectionFragment::class.java.simpleName)
                .commit()
    }

    override fun onFinishOrDismiss() {
        // Skips the work once the fragment is detached, where requireContext would throw.
        if (context != null) {
            // The intent is built first, while the fragment is still attached to its context.
            val intent = HomeActivity.createIntent(requireContext())
                dismiss()
                startActivity(intent)
        }
    }

    private fun onToolbarNavigationClick(view: View) {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_country_selection, container)
    }
}
