/*
 * Binds a filter list layout made of an app bar, a title, a filter button, a swipe-refresh list
 * and an error container. All of these are found by id, and the root frame by its tag. It keeps a
 * dirty-bit field and stores a list view model, but executeBindings only clears the bits and
 * writes to no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.online.homify.R;
import com.online.homify.views.other.FilterButton;

import app.viewmodel2.ListViewModel2;

public class FilterListBinding2 extends FilterListBinding {


	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Maps view ids to slots 1 to 8; slot 0 is the root frame.
	 */
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.linearLayout, 1);
		sViewsWithIds.put(R.id.app_bar_layout, 2);
		sViewsWithIds.put(R.id.relative_layout, 3);
		sViewsWithIds.put(R.id.title, 4);
		sViewsWithIds.put(R.id.btn_filter, 5);
		sViewsWithIds.put(R.id.swipe_refresh_layout, 6);
		sViewsWithIds.put(R.id.recycler_view, 7);
		sViewsWithIds.put(R.id.error_container, 8);
	}

	/**
	 * Starts with all bits set, and the constructor's invalidateAll then narrows it to 0x2.
	 */
	private long mDirtyFlags = -1L;



	public FilterListBinding2(DataBindingComponent bindingComponent, View root) {
		// Collects 9 view slots, indices 0 to 8.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private FilterListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 is the number of local observable ids, and the only one handled is id 0, the view
		// model.
		super(bindingComponent, root, 1
			, (AppBarLayout) bindings[2]
			, (FilterButton) bindings[5]
			, (FrameLayout) bindings[8]
			, (LinearLayout) bindings[1]
			, (RecyclerView) bindings[7]
			, (LinearLayout) bindings[3]
			, (FrameLayout) bindings[0]
			, (SwipeRefreshLayout) bindings[6]
			, (TextView) bindings[4]
		);
		// Clears the root frame's lookup tag.
		this.frameLayoutTwo.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x2 is the invalidate-all bit in the flag mapping below.
				mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet;
		// Only variable id 17 is accepted; other ids return false.
		if (17 == variableId) {
			setViewModel((app.viewmodel2.ListViewModel2) variable);
			variableSet = true;
		} else {
			variableSet = false;
		}
		return variableSet;
	}


	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
					return onChangeViewModel((app.viewmodel2.ListViewModel2) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModel(app.viewmodel2.ListViewModel2 ViewModel, int fieldId) {
		// Only fieldId 0, a whole-object change, sets bit 0x1.
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	public void setViewModel(ListViewModel2 viewModel) {
		// Only stores the reference; no registration, dirty bit or rebind request follows.
		this.viewModel = viewModel;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Clears every pending bit, so hasPendingBindings returns false until something sets a
			// bit again.
			mDirtyFlags = 0;
		}
	}
	/* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
