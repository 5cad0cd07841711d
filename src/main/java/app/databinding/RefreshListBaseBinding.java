/*
 * Holds the views of a pull-to-refresh list layout (the refresh container, the list, an
 * empty-state layout and a container for creating an inquiry) for a subclass to supply.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBaseBinding extends ViewDataBinding {
  public final FrameLayout createInquiryContainer;

  public final LinearLayout emptyLayout;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * Passes the plumbing to ViewDataBinding and keeps the four views as given.
   */
  protected RefreshListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout createInquiryContainer, LinearLayout emptyLayout, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createInquiryContainer = createInquiryContainer;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
