/*
 * Declares the abstract binding for the edit-message layout. It holds final references to the
 * message input, the two scroll views, the photo and two labels. It keeps the TextLimitViewModel
 * variable for a concrete subclass to set through setViewModel, and offers static bind methods
 * that attach a binding to an already inflated view.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.TextLimitViewModel;

import com.online.homify.R;

public abstract class FragmentEditMessageBinding extends ViewDataBinding {
  @NonNull
  public final EditText messageInput;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel. It stays null until a
   * view model is set.
   */
  protected TextLimitViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will register.
   */
  protected FragmentEditMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText messageInput, NestedScrollView contentScroll, ImageView photoImage,
      ScrollView rootScroll, TextView firstLabel, TextView secondLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageInput = messageInput;
    this.contentScroll = contentScroll;
    this.photoImage = photoImage;
    this.rootScroll = rootScroll;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  public abstract void setViewModel(@Nullable TextLimitViewModel viewModel);

  @Nullable
  public TextLimitViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEditMessageBinding bind(@NonNull View view) {
    // Uses the binding component that DataBindingUtil holds as the app-wide default.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditMessageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The library chooses the concrete binding class for R.layout.fragment_edit_message from the
    // view. The cast therefore assumes that the view was inflated from that layout.
    return (FragmentEditMessageBinding)bind(bindingComponent, view, R.layout.fragment_edit_message);
  }
}
