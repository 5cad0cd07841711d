/*
 * Abstract binding base for a layout with a scrollable nested list and three text views, tied to a
 * DetailViewModel2 that each concrete subclass must accept through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel2.DetailViewModel2;

public abstract class AbstractNestedListBinding extends ViewDataBinding {
  protected DetailViewModel2 mViewModel;

  /**
   * Abstract so the subclass decides how setting the model registers for its changes and schedules
   * a rebind.
   */
  public abstract void setViewModel(DetailViewModel2 viewModel);

  public final TextView titleText;

  public final NestedScrollView scrollView;

  public final RecyclerView recyclerView;

  public final TextView subtitleText;

  public final TextView footerText;

  protected AbstractNestedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, NestedScrollView scrollView, RecyclerView recyclerView,
      TextView subtitleText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }
}
