/*
 * Abstract binding holding a single RecyclerView and a SearchViewModel2. The setter is left to a
 * subclass, while the getter returns the stored model.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel2.SearchViewModel2;

public abstract class SimpleListBinding extends ViewDataBinding {

	public final RecyclerView recyclerView;

	protected SearchViewModel2 viewModel;

	protected SimpleListBinding(Object bindingComponent, View root, int fieldId, RecyclerView recyclerView) {
		super(bindingComponent, root, fieldId);
		this.recyclerView = recyclerView;
	}

	/**
	 * The subclass is expected to store the model in viewModel. Until it does, getViewModelItems
	 * returns null.
	 */
	public abstract void setViewModelItems(SearchViewModel2 viewModelItems);

	public SearchViewModel2 getViewModelItems() {
		return viewModel;
	}
}
