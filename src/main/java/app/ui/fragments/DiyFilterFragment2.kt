/*
 * Shows DIY categories as single-choice chips and reports the chosen category id. Arguments from
 * newInstance feed the CategoryListLoader factory: a previously chosen id and a selection-mode
 * flag. Taps update the view model's currentCategoryId and the adapter's selectedId together, then
 * enable the done button through a DiyFilterCallback. A parent fragment or the activity supplies
 * that callback in onAttach. On done, selection mode returns the category object as an activity
 * result and finishes. Otherwise only its id goes to the callback.
 */
package app.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import app.adapter.ItemCheckAdapter
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import app.databinding.BaseFilterBinding
import app.interfaces.DiyFilterCallback
import app.interfaces.DiyFilterView
import app.viewmodel.SessionManager
import app.viewmodel2.CategoryListLoader
import app.viewmodel2.IdFlagViewModelFactory
import com.online.homify.R
import com.online.homify.model.DiyCategory

class DiyFilterFragment2 : BaseDataFragment<DiyCategory, BaseFilterBinding, CategoryListLoader, ItemCheckAdapter>(),
	DiyFilterView {

	/**
	 * The callback is assigned in onAttach and is used from initViews onward.
	 */
	private lateinit var callback: DiyFilterCallback

	override fun getLayoutId() = R.layout.fragment_diy_filter

	override val viewModel: CategoryListLoader by viewModels {
		// getInt yields -1 when newInstance got a null id; the id argument is null only if no
		// arguments bundle was set at all.
		IdFlagViewModelFactory(arguments?.getInt(ARG_PREVIOUS_FILTER), arguments?.getBoolean(FOR_SELECTION)?:false)
	}

	private val chipsAdapter by lazy {
		// The adapter starts with the view model's current id, so a restored selection is drawn
		// checked; refreshItems serves as its retry action.
		ItemCheckAdapter(viewModel.currentCategoryId, ::onItemChecked, ::refreshItems)
	}

	override val adapter: ItemCheckAdapter
		get() = chipsAdapter

	override fun initViews() {
		super.initViews()

		// A positive previous id means a category is already chosen, so done is enabled at once;
		// -1 or null leaves it as it was.
		if ((viewModel.initialCategoryId ?: -1) > 0)
			callback.setDoneEnabled(true)
		if(viewModel.includeAll)binding.button.setText(R.string.done)
	}

	override fun onViewReady() {
		super.onViewReady()
		binding.button.setOnClickListener(::onDoneClick)
	}

	override fun initAdapter() {
		binding.recyclerView.apply {
			// Inside apply this adapter is the RecyclerView's own property, so the adapter and
			// layout manager are attached only on the first call.
			if (adapter == null) {
				animation = null
				isFocusable = false
				adapter = chipsAdapter
				// chip gravity follows the layout direction of the session locale
			   val lm = ChipsLayoutManager.newBuilder(this@DiyFilterFragment2.context).setChildGravity(if (TextUtils.getLayoutDirectionFromLocale(SessionManager.getInstance().getLocale()) == View.LAYOUT_DIRECTION_RTL) Gravity.LEFT else Gravity.RIGHT)
					.setOrientation(ChipsLayoutManager.HORIZONTAL)
					.build()
				layoutManager = lm
			}
		}
	}

	override fun setBottomMargin(i: Int) {
		binding.footerView.apply {
			(layoutParams as? ConstraintLayout.LayoutParams)?.let {
				// Reassigning layoutParams makes the view apply the new bottom margin; other view
				// types are left untouched.
				it.setMargins(0, 0, 0, i)
				layoutParams = it
			}
		}
	}

	override fun clearChecked() {
		// -1 stands for no selection and is copied to the adapter, and notifyDataSetChanged clears
		// the checked chip.
		viewModel.currentCategoryId = -1
		chipsAdapter.selectedId = viewModel.currentCategoryId
		chipsAdapter.notifyDataSetChanged()
		callback.setDoneEnabled(false)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The parent fragment is tried before the host context; if neither implements the
		// interface, attaching fails.
		callback = (parentFragment as? DiyFilterCallback)?:
				(context as? DiyFilterCallback) ?:
				throw IllegalAccessError("parent fragment or activity must implement DiyFilterCallback")
	}

	override fun onResume() {
		super.onResume()
		AnalyticsFacade.trackScreen(Screen.DIY_FILTER)
	}

    private fun onItemChecked(position: Int) {
		val item=chipsAdapter.getItem(position)
		// An item that can't be found makes the id null, yet done is still enabled.
		viewModel.currentCategoryId = item?.id
		chipsAdapter.selectedId = viewModel.currentCategoryId
		chipsAdapter.notifyDataSetChanged()
		callback.setDoneEnabled(true)
    }

	private fun refreshItems() {
		resetErrorView()
		viewModel.refresh()
	}

	private fun onDoneClick(view: View) {
		if (viewModel.includeAll) {
			val data = Intent()
			// The chosen object is looked up in the loaded snapshot; with no match, no result is
			// set and the activity finishes anyway.
			val item = chipsAdapter.currentList?.snapshot()?.firstOrNull { it.id == viewModel.currentCategoryId }
			item?.let {
				data.putExtra("categoryKeyNewCategory", it)
				activity?.setResult(Activity.RESULT_OK, data)
			}
			activity?.finish()
		} else
			callback.onCategoryConfirmed(viewModel.currentCategoryId)
	}

	companion object {

		private const val ARG_PREVIOUS_FILTER = "argPreviousFilter"
		private const val FOR_SELECTION = "argforSelection"
		fun newInstance(integer: Int?,b:Boolean=false): DiyFilterFragment2 =
			DiyFilterFragment2().apply {
				val args = Bundle()
				// A null id is stored as -1, which initViews treats as no previous choice.
				args.putInt(ARG_PREVIOUS_FILTER, integer ?: -1)
				args.putBoolean(FOR_SELECTION, b)
				this.arguments = args
			}
	}
}
