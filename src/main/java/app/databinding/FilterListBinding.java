/*
 * Abstract data-binding holder for a filterable list screen: an app bar with a FilterButton, a
 * pull-to-refresh container, a RecyclerView, an empty-state text and two pairs of frame and linear
 * layouts. It stores a ListViewModel2 but declares no setter or getter for it, so assigning and
 * binding that model belongs to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.online.homify.views.other.FilterButton;

import app.viewmodel2.ListViewModel2;

public abstract class FilterListBinding extends ViewDataBinding {

	public final AppBarLayout appBarLayout;

	public final FilterButton filterButton;

	public final SwipeRefreshLayout refreshLayout;

	public final FrameLayout frameLayoutOne;

	public final LinearLayout linearLayoutOne;

	public final RecyclerView recyclerView;

	public final TextView emptyText;

	public final LinearLayout linearLayoutTwo;

	public final FrameLayout frameLayoutTwo;

	protected ListViewModel2 viewModel;

	/**
	 * The constructor takes refreshLayout and emptyText last, unlike the field order. A subclass
	 * must match this parameter order when passing views.
	 */
	protected FilterListBinding(Object bindingComponent, View root, int fieldId, AppBarLayout appBarLayout, FilterButton filterButton, FrameLayout frameLayoutOne, LinearLayout linearLayoutOne, RecyclerView recyclerView, LinearLayout linearLayoutTwo, FrameLayout frameLayoutTwo, SwipeRefreshLayout refreshLayout, TextView emptyText) {
		super(bindingComponent, root, fieldId);
		this.appBarLayout = appBarLayout;
		this.filterButton = filterButton;
		this.frameLayoutOne = frameLayoutOne;
		this.linearLayoutOne = linearLayoutOne;
		this.recyclerView = recyclerView;
		this.linearLayoutTwo = linearLayoutTwo;
		this.frameLayoutTwo = frameLayoutTwo;
		this.refreshLayout = refreshLayout;
		this.emptyText = emptyText;
	}


}
