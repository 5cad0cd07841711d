/*
 * Holds the views of a list layout as public final fields for subclasses and callers. These are a
 * root constraint layout with start and end guidelines, a container frame and a bottom frame, a
 * floating action button, a recycler view and an empty text. The constructor hands the binding
 * component, root and observable field count to ViewDataBinding and stores each view exactly as
 * passed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabListBinding extends ViewDataBinding {
  public final FrameLayout bottomContainer;

  public final FloatingActionButton fab;
  public final TextView emptyText;
  public final FrameLayout container;

  public final RecyclerView list;

  public final ConstraintLayout rootLayout;
  public final Guideline endGuideline;
  public final Guideline startGuideline;

  /**
   * The parameter order differs from the field order, so a subclass must pass views in this
   * signature's order.
   */
  protected FabListBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout rootLayout, FrameLayout container,
      FloatingActionButton fab, FrameLayout bottomContainer, Guideline startGuideline,
      Guideline endGuideline, RecyclerView list, TextView emptyText) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.container = container;
    this.fab = fab;
    this.bottomContainer = bottomContainer;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.list = list;
    this.emptyText = emptyText;
  }
}
