package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.filter.ClearableFragment
import com.online.homify.R

/**
 * Base dialog fragment for filtering lists.
 *
 * Subclasses should override the following methods:
 * <ul>
 *     <li>{@link #createContentFragment}</li>
 *     <li>{@link #getTitleResId}</li>
 *     <li>{@link #getFragmentTag()}</li>
 * </ul>
 *
 * The layout should include the following views:
 * <ul>
 *     <li>{@code id.tv_title}</li>
 *     <li>{@code id.btn_clear_all}</li>
 *     <li>{@code id.fragmentContainer}</li>
 * </ul>
 */
abstract class BaseFilterDialogFragment : LoggedSupportFragment() {

    lateinit var clearAllButton: Button

    /**
     * Return the content for the filter list.
     */
    abstract fun createContentFragment(): Fragment

    /**
     * Return the ResId of the string for the title.
     */
    abstract fun getTitleResId(): Int

    /**
     * The tag for the ({@link #createContentFragment()}.
     */
    abstract fun getFragmentTag(): String

    /**
     * Clearing only happens when the current content fragment implements ClearableFragment;
     * otherwise the click does nothing.
     */
    private fun onClearAllClicked(view: View?) {
        (childFragmentManager.findFragmentById(R.id.fragmentContainer) as? ClearableFragment)?.clearFilters()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, so it goes in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container is passed without attachToRoot set to false, so the inflated layout is
        // added to container right away when container is not null.
        val rootView = inflater.inflate(R.layout.fragment_base_filter, container)
        return rootView
    }

    /**
     * The size is set in onStart because the dialog window exists by then. On a 1080x1920 screen
     * it becomes 810x1280.
     */
    override fun onStart() {
        super.onStart()
        val dm = resources.displayMetrics
        val width: Int = dm.widthPixels
        val height: Int = dm.heightPixels
        dialog?.window?.setLayout(width * 3 / 4, height * 2 / 3)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_title)?.setText(getTitleResId())

        clearAllButton = view.findViewById<View>(R.id.btn_clear_all) as Button
        clearAllButton.setOnClickListener { this.onClearAllClicked(it) }

        // replace inside childFragmentManager makes the content a child of this dialog; with the
        // tag, subclasses can look it up later.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, createContentFragment(), getFragmentTag())
            .commit()
    }
}
