/*
 * Abstract binding base for a layout whose root ConstraintLayout holds one RecyclerView, with a
 * ProfessionalListLoader slot for the model.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel2.ProfessionalListLoader;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {
  /**
   * Left null here; RecyclerBinding.setViewModel is the only shown code that assigns it.
   */
  protected ProfessionalListLoader mViewModel;

  public final RecyclerView recyclerView;

  public final ConstraintLayout rootLayout;

  protected AbstractRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }
}
