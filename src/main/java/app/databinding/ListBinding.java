/*
 * Declares a list layout binding with a recycler view, an error frame, a retry button and a swipe
 * refresh layout, plus slots for a click listener and a country list view model. Subclasses
 * implement the two setters. The getters return whatever those setters stored in the protected
 * fields, or null before any call.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel2.CountryListViewModel;

public abstract class ListBinding extends ViewDataBinding{

  public final RecyclerView list;
  public final FrameLayout errorContainer;
  public final Button retryButton;
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Written by the subclass's setter and read back by getClickListener().
   */
  protected View.OnClickListener mClickListener;

  protected CountryListViewModel mViewModel;

  protected ListBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView list, FrameLayout errorContainer, Button retryButton,
      SwipeRefreshLayout swipeRefresh) {
    super(bindingComponent, root, localFieldCount);
    this.list = list;
    this.errorContainer = errorContainer;
    this.retryButton = retryButton;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(CountryListViewModel viewModel);

  public abstract void setClickListener(View.OnClickListener listener);

  public CountryListViewModel getViewModel() {
    return mViewModel;
  }

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
