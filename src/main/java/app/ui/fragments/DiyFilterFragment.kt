package app.ui.fragments

import android.os.Bundle
import app.interfaces.DiyFilterCallback
import app.listeners.CategoryListener
import com.online.homify.R

/**
 * Filter dialog for DIY filters, built on [BaseFilterDialogFragment].
 */
class DiyFilterFragment : BaseFilterDialogFragment(), DiyFilterCallback {
    
    /**
     * The tag comes from DiyFilterFragment2, the content, not this class.
     */
    private val screenName = DiyFilterFragment2::class.java.simpleName
    
    private var callback: CategoryListener? = null
    
    companion object Factory {
        /**
         * A null filter is still stored under the key.
         */
        fun newInstance(currentFilter: Int?): DiyFilterFragment {
            var mFilterDialog = DiyFilterFragment()
            var args = Bundle()
            args.putSerializable("argCurrentFilter", currentFilter)
            mFilterDialog.arguments = args
            return mFilterDialog
        }
    }
    
    override fun getFragmentTag(): String {
        return screenName
    }
    
    override fun getTitleResId(): Int {
        return R.string.diy_filters
    }
    
    /**
     * Dismisses even when no callback was found.
     */
    override fun onCategoryConfirmed(filter: Int?) {
        callback?.onCategorySelected(filter)
        this.dismiss()
    }
    
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        
        // Try to get callback from parent fragment
        callback = parentFragment as? CategoryListener
    }
    
    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Customize the clear button text for DIY filters
        clearAllButton.setText(R.string.clear)
    }
    
    override fun setDoneEnabled(flag: Boolean) {
        clearAllButton.visibility = if (flag) android.view.View.VISIBLE else android.view.View.GONE
    }
    
    /**
     * getInt gives -1 when the argument is missing or was stored as null, so the content fragment
     * never receives null here.
     */
    override fun createContentFragment(): androidx.fragment.app.Fragment {
        // Pass the currentFilter to the content, DiyFilterFragment2
        return DiyFilterFragment2.newInstance(
            arguments?.getInt("argCurrentFilter", -1)
        )
    }
}
