/*
 * Holds references to a send button, a secondary button, a list and two text views, together with
 * the SelectedItemsViewModel the layout reads. Subclasses supply the views and implement
 * setViewModel. ReplyFormBinding's version also registers the model for change events.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel2.SelectedItemsViewModel;

public abstract class ButtonsListBaseBinding extends ViewDataBinding {
  public final Button sendButton;

  public final Button secondaryButton;

  public final RecyclerView recyclerView;

  public final TextView messageText;

  public final TextView titleText;

  /**
   * Protected so subclass bindings can assign it and read it in their binding passes. getViewModel
   * returns whatever was last assigned, or null before that.
   */
  protected SelectedItemsViewModel viewModel;

  protected ButtonsListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button sendButton, Button secondaryButton, RecyclerView recyclerView, TextView messageText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
    this.secondaryButton = secondaryButton;
    this.recyclerView = recyclerView;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  public SelectedItemsViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(SelectedItemsViewModel viewModel);
}
