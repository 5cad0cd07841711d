/*
 * Abstract binding for the location layout. It holds a confirm button, a divider, a search field,
 * an included toolbar binding and a tag list, plus a Navigator variable. The static inflate
 * methods inflate R.layout.activity_location without a parent and cast the result, which throws if
 * the binding created for that layout is not a LocationBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel2.Navigator;

import com.online.homify.R;

public abstract class LocationBinding extends ViewDataBinding {
  // views
  public final View divider;

  public final EditText searchField;

  /**
   * This is an included layout's own binding rather than a View; the subclass builds it from a
   * slot's view and passes null when that slot is empty.
   */
  public final AppBarToolbarBinding locationButton;

  public final RecyclerView tagList;

  public final Button confirmButton;

  // variables
  protected Navigator viewModel;

  protected LocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, View divider, EditText searchField, AppBarToolbarBinding locationButton,
      RecyclerView tagList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.divider = divider;
    this.searchField = searchField;
    this.locationButton = locationButton;
    this.tagList = tagList;
  }

  public abstract void setViewModel(Navigator viewModel);

  /**
   * Returns the last stored Navigator, or null before setViewModel.
   */
  public Navigator getViewModel() {
    return viewModel;
  }

  public static LocationBinding inflate(final LayoutInflater inflater) {
    // Uses the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationBinding inflate(final LayoutInflater inflater,
      final Object component) {
    // Null parent and attachToParent false mean the caller must add the returned root view to a
    // hierarchy itself.
    return (LocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_location, null, false, component);
  }
}
