/*
 * Declares the views of a form layout, together with a slot for an ask-question view model. The
 * views are a collapsing app bar and toolbar, sort, filter and reset buttons, and name, email and
 * phone inputs inside their input layouts. They also include a nested scroll view, a recycler
 * view, and header, subtitle and footer text. A subclass passes every view to the constructor,
 * which forwards the component, root and observable field count to ViewDataBinding and stores each
 * view in its final field. The view model field has no setter or getter here, so subclasses decide
 * how it is set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel2.AskQuestionViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBinding extends ViewDataBinding {

  // text views
  public final TextView footerText;
  public final TextView headerText;
  public final TextView subtitleText;

  // buttons
  public final Button filterButton;
  public final Button resetButton;
  public final Button sortButton;

  // recycler view
  public final RecyclerView list;

  // layout views
  public final AppBarLayout appBar;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final NestedScrollView scrollView;
  public final Toolbar toolbar;

  // input views
  public final TextInputEditText nameInput;
  public final TextInputEditText emailInput;
  public final TextInputEditText phoneInput;

  // layouts
  public final TextInputLayout nameLayout;
  public final TextInputLayout emailLayout;
  public final TextInputLayout phoneLayout;

  // bindings
  protected AskQuestionViewModel viewModel;

  /**
   * The parameters follow a different order from the field groups above, so a subclass must match
   * this signature position by position. For example, the three input layouts come after the
   * recycler view and before the toolbar.
   */
  protected FormBinding(Object bindingComponent, View rootView, int localFieldCount,
      AppBarLayout appBar, Button sortButton, Button filterButton, Button resetButton,
      CollapsingToolbarLayout collapsingToolbar, TextInputEditText nameInput,
      TextInputEditText emailInput, TextInputEditText phoneInput, NestedScrollView scrollView,
      RecyclerView list, TextInputLayout nameLayout, TextInputLayout emailLayout,
      TextInputLayout phoneLayout, Toolbar toolbar, TextView headerText, TextView subtitleText,
      TextView footerText) {
    super(bindingComponent, rootView, localFieldCount);

    this.appBar = appBar;
    this.sortButton = sortButton;
    this.filterButton = filterButton;
    this.resetButton = resetButton;
    this.collapsingToolbar = collapsingToolbar;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.scrollView = scrollView;
    this.list = list;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.toolbar = toolbar;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }
}
