/*
 * Holds three lists (image questions, selected questions and text questions) and a title text of
 * one layout, for a subclass to supply.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ThreeListsBaseBinding extends ViewDataBinding {
  public final RecyclerView imageQuestionsList;

  public final RecyclerView selectedQuestionsList;

  public final RecyclerView textQuestionsList;

  public final TextView titleText;

  /**
   * Forwards the plumbing to ViewDataBinding and stores the four views in the order given.
   */
  protected ThreeListsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView imageQuestionsList, RecyclerView selectedQuestionsList,
      RecyclerView textQuestionsList, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageQuestionsList = imageQuestionsList;
    this.selectedQuestionsList = selectedQuestionsList;
    this.textQuestionsList = textQuestionsList;
    this.titleText = titleText;
  }
}
