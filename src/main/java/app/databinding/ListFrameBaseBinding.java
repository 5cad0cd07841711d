/*
 * Holds a header container, a list and a footer container of one layout, plus a
 * ProfessionalSearchViewModel field. Being protected, the model field is reachable only from
 * subclasses and this package.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel2.ProfessionalSearchViewModel;

public abstract class ListFrameBaseBinding extends ViewDataBinding {
  public final FrameLayout headerContainer;

  public final RecyclerView recyclerView;

  public final FrameLayout footerContainer;

  protected ProfessionalSearchViewModel viewModel;

  /**
   * Forwards the plumbing to ViewDataBinding and stores the three views as given.
   */
  protected ListFrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout headerContainer, RecyclerView recyclerView, FrameLayout footerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerContainer = headerContainer;
    this.recyclerView = recyclerView;
    this.footerContainer = footerContainer;
  }
}
