package app.ui.fragments

import android.os.Bundle
import cb.OnApplyDiyFilter
import cb.FilterView
import com.online.homify.R

/**
 * Filter dialog for DIY filters, built on [BaseFilterDialogFragment].
 */
class DiyFilterFragment : BaseFilterDialogFragment(), FilterView {
    
    /**
     * The tag comes from FilterFragment, not this class, so both share one fragment tag.
     */
    private val screenName = FilterFragment::class.java.simpleName
    
    private var callback: OnApplyDiyFilter? = null
    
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
    override fun onFilterApplied(filter: Int?) {
        callback?.applyDiyFilter(filter)
        this.dismiss()
    }
    
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        
        // Try to get callback from parent fragment
        callback = parentFragment as? OnApplyDiyFilter
    }
    
    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Customize the clear button text for DIY filters
        clearAllButton.setText(R.string.clear)
    }
    
    override fun setClearButtonVisible(flag: Boolean) {
        clearAllButton.visibility = if (flag) android.view.View.VISIBLE else android.view.View.GONE
    }
    
    /**
     * getInt gives -1 when the argument is missing or was stored as null, so the content fragment
     * never receives null here.
     */
    override fun createContentFragment(): androidx.fragment.app.Fragment {
        // Pass the currentFilter to the underlying FilterFragment
        return FilterFragment.newInstance(
            arguments?.getInt("argCurrentFilter", -1)
        )
    }
}
