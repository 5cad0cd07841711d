/*
 * Binds a layout whose only view is a RecyclerView to a search view model, setting the list's
 * visibility from the view model's getVisibility. Setting the view model registers it for change
 * callbacks, marks bit 0x1 and requests a rebind. executeBindings reads the visibility once per
 * pass when that bit or the invalidate bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel2.SearchViewModel2;

public class RecyclerViewBinding extends SimpleListBinding {


	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// No view is looked up by id; the single slot holds the root RecyclerView, which is found
		// by its tag.
		sViewsWithIds = null;
	}

	private long mDirtyFlags = -1L;



	public RecyclerViewBinding(DataBindingComponent bindingComponent, View root) {
		// Collects one view slot, index 0.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	private RecyclerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 is the number of local observable ids; id 0 is the view model.
		super(bindingComponent, root, 1
			, (RecyclerView) bindings[0]
		);
		this.recyclerView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x2 matches the 0x3 mask in executeBindings, so the first pass always sets
				// visibility.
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
		// Only variable id 16 is accepted; other ids return false.
		if (16 == variableId) {
			setViewModelItems((app.viewmodel2.SearchViewModel2) variable);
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
					return onChangeItem((app.viewmodel2.SearchViewModel2) object, fieldId);
		}
		return false;
	}

	private boolean onChangeItem(app.viewmodel2.SearchViewModel2 Item, int fieldId) {
		// Only fieldId 0, a whole-object change, marks bit 0x1; other field ids return false.
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setViewModelItems(SearchViewModel2 Item) {
		// Registering under local id 0 routes later changes on this object through onChangeItem
		// and replaces the listener on any previous object.
		updateRegistration(0, Item);
		this.viewModel = Item;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(16);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// With a null view model the default 0, which is View.VISIBLE, is written.
		int viewModelVisibility = 0;
		app.viewmodel2.SearchViewModel2 Item = viewModel;

		// 0x3 means the view model changed or everything was invalidated.
		if ((dirtyFlags & 0x3L) != 0) {
				if (Item != null) {
					viewModelVisibility = Item.getVisibility();
				}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			this.recyclerView.setVisibility(viewModelVisibility);
		}
	}
	/* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
