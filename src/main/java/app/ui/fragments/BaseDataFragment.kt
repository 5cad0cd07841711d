package app.ui.fragments

import android.view.View
import android.widget.ImageButton
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.adapter.PagingAdapter
import app.base.BaseActivity
import app.base.BaseFragment
import app.base.BaseViewModel
import app.error.ErrorHandler
import app.viewmodel2.AbstractPagedViewModel
import com.online.homify.R
import com.online.homify.model.NetworkState
import timber.log.Timber

/**
 * Base fragment that shows the paged data of [viewModel] in [adapter] and handles refreshing and list states
 */
abstract class BaseDataFragment<DataModel : Any, DataBinding : ViewDataBinding, ViewModel : AbstractPagedViewModel<DataModel>, Adapter : PagingAdapter<DataModel>> : BaseFragment<DataBinding>() {

    /**
     * Never set to true here, so unless a subclass overrides isLoaded the observers are always
     * registered.
     */
    private var loaded: Boolean = false

    val controller by lazy { ErrorHandler(this) }

    abstract val viewModel: ViewModel

    abstract val adapter: Adapter

    /**
     * When true, the paged data and list state observers are not registered
     */
    open val isLoaded: Boolean get() = loaded

    /**
     * Shows the error layout and lets its refresh button reload the data
     */
    override fun showErrorLayout(layout: Int) {
        super.showErrorLayout(layout)
        // The base call may leave no container, in which case there is no refresh button to wire.
        if (errorContainer == null) return
        errorContainer!!.findViewById<ImageButton?>(R.id.button_refresh)?.let {
            it.setOnClickListener { view ->
                onRefreshClick(view)
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Only a BaseActivity exposes loadingLiveData; a true value reloads both the list and the
        // activity's own data.
        if (context is BaseActivity<*>) {
            (context as BaseActivity<*>).loadingLiveData.observe(viewLifecycleOwner, Observer<Boolean> { isLoading ->
                if (isLoading != null && isLoading) {
                    viewModel.refresh()
                    (context as BaseActivity<*>).refreshData()
                }
            })
        }
        // Registered before the paged observers so errors raised by the first load are already
        // observed.
        observeError(controller)
        if (!isLoaded) {
            // Observers are bound to viewLifecycleOwner, so a recreated view registers fresh ones
            // without stacking duplicates.
            viewModel.pagedData.observe(viewLifecycleOwner, Observer<PagedList<DataModel>> {
                adapter.submitList(it)
                // Runs after submitList has been called, so subclasses see the new list already
                // handed to the adapter.
                onListChanged()
            })
            viewModel.loadingState.observe(viewLifecycleOwner, Observer<NetworkState> {
                applyState(it, false)
            })
            viewModel.refreshState.observe(viewLifecycleOwner, Observer<NetworkState> {
                applyState(it, true)
            })
        }
    }

    override fun createViewModel(): BaseViewModel<*> {
        return viewModel
    }

    override fun initViews() {
        initAdapter()
    }

    abstract fun initAdapter()

    /**
     * Called after a new page list was handed to the adapter
     */
    open fun onListChanged() {

    }

    /**
     * Passes list states to the adapter; the refresh (first load) states are ignored
     */
    open fun applyState(state: NetworkState, isRefresh: Boolean) {
        // Refresh states are not forwarded, so the adapter's state only changes on page loading
        // states; error display goes through the error handler.
        if (!isRefresh) {
            adapter.setLoadState(state)
        }
    }

    /**
     * Clears the error layout and lets its refresh button reload the data
     */
    open fun resetErrorView() {
        // A missing container is only logged, since there is nothing to clear.
        errorContainer?.removeAllViews() ?: Timber.tag(this::class.java.simpleName).d(Throwable("cannot get a valid fragment_dialog_first_install inflater"))
        errorContainer?.findViewById<ImageButton?>(R.id.button_refresh)?.let {
            it.setOnClickListener { view ->
                onRetryClick(view)
            }
        }
    }

    private fun onRefreshClick(view: View) {
        errorContainer?.removeAllViews()
        viewModel.refresh()
    }

    private fun onRetryClick(view: View) {
        errorContainer?.removeAllViews()
        viewModel.refresh()
    }
}
