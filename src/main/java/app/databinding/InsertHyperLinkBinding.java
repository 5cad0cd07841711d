/*
 * Binds the views of the insert-hyperlink dialog layout. inflate builds the view tree and hands it
 * to bind, which looks up each required child by id. bind either returns a binding with every view
 * filled in or throws, naming the first view it could not find. The resulting object only holds
 * references; callers read the public fields and getRoot to wire up the dialog.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.online.homify.R;

public final class InsertHyperLinkBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextInputEditText textEditText;

  @NonNull
  public final TextInputEditText urlEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputLayout urlInputLayout;

  @NonNull
  public final TextView titleView;

  private InsertHyperLinkBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button doneButton, @NonNull TextInputEditText textEditText,
      @NonNull TextInputEditText urlEditText, @NonNull TextInputLayout textInputLayout,
      @NonNull TextInputLayout urlInputLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.textEditText = textEditText;
    this.urlEditText = urlEditText;
    this.textInputLayout = textInputLayout;
    this.urlInputLayout = urlInputLayout;
    this.titleView = titleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsertHyperLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater build layout params from it.
    // Attachment happens below instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_insert_hyper_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsertHyperLinkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching. When a view is absent, the break leaves id holding
    // that view's id, and the code after the block turns it into a resource name for the exception
    // message.
    missingId: {
      id = R.id.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.tiet_text;
      TextInputEditText textEditText = ViewBindings.findChildViewById(rootView, id);
      if (textEditText == null) {
        break missingId;
      }

      id = R.id.tiet_url;
      TextInputEditText urlEditText = ViewBindings.findChildViewById(rootView, id);
      if (urlEditText == null) {
        break missingId;
      }

      id = R.id.til_text;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.til_url;
      TextInputLayout urlInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlInputLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view whose root is another type throws
      // ClassCastException rather than the missing-view error.
      return new InsertHyperLinkBinding((ConstraintLayout) rootView, cancelButton, doneButton,
          textEditText, urlEditText, textInputLayout, urlInputLayout, titleView);
    }
    // Reached only through a break; getResourceName gives the readable id of the first lookup that
    // failed, which is then thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
