/*
 * Abstract data-binding holder for a collapsible facet panel with a toggle button, an arrow icon,
 * two lists and title and clear texts. It stores an expanded flag and a FacetSelection. The
 * getters return those stored values, and the abstract setters leave it to a subclass to assign
 * them and refresh the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel2.FacetSelection;

public abstract class ListPanelBinding extends ViewDataBinding {

	public final Button toggleButton;

	public final ImageView arrowIcon;

	public final RecyclerView facetsList;

	public final RecyclerView selectedList;

	public final TextView titleText;

	public final TextView clearText;

	/**
	 * Starts false, as Java initialises it, until setExpanded is called by the subclass.
	 */
	protected boolean isExpanded;

	protected FacetSelection viewModel;

	protected ListPanelBinding(Object bindingComponent, View root, int fieldId, Button toggleButton, ImageView arrowIcon, RecyclerView facetsList, RecyclerView selectedList, TextView titleText, TextView clearText) {
		super(bindingComponent, root, fieldId);
		this.toggleButton = toggleButton;
		this.arrowIcon = arrowIcon;
		this.facetsList = facetsList;
		this.selectedList = selectedList;
		this.titleText = titleText;
		this.clearText = clearText;
	}


	/**
	 * The subclass is expected to store the flag and rebind. getExpanded only reflects what this
	 * setter wrote.
	 */
	public abstract void setExpanded(boolean isExpanded);

	public abstract void setPanelViewModel(FacetSelection viewModel);

	public boolean getExpanded() {
		return isExpanded;
	}

	public FacetSelection getPanelViewModel() {
		return viewModel;
	}
}
