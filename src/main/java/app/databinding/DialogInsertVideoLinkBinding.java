/*
 * Wraps the views of a dialog layout that holds a title, a URL input field with its layout, and
 * cancel and done buttons. inflate builds the view tree and hands it to bind. bind looks up each
 * child by id and either returns a binding with all five views plus the root, or throws with the
 * name of the first id it could not find. Callers reach the views through the public final fields
 * and the root through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.online.homify.R;

import androidx.viewbinding.ViewBindings;

public final class DialogInsertVideoLinkBinding {
  private final ConstraintLayout rootView;

  public final Button cancelButton;

  public final Button doneButton;

  public final TextInputEditText urlEditText;

  public final TextInputLayout urlLayout;

  public final TextView titleView;

  private DialogInsertVideoLinkBinding(ConstraintLayout rootView, Button cancelButton,
      Button doneButton, TextInputEditText urlEditText, TextInputLayout urlLayout,
      TextView titleView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.urlEditText = urlEditText;
    this.urlLayout = urlLayout;
    this.titleView = titleView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogInsertVideoLinkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, so addView below is the only attach step; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_fragment_insert_vide_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogInsertVideoLinkBinding bind(View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    // Each lookup breaks out of this block at the first missing view, so the code after the block
    // runs only on failure.
    missingId: {
      id = R.id.btn_cancel;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button doneButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.tiet_url;
      TextInputEditText urlEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (urlEditText == null) {
        break missingId;
      }

      id = R.id.til_url;
      TextInputLayout urlLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (urlLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root view must itself be a ConstraintLayout, or the cast throws.
      return new DialogInsertVideoLinkBinding((ConstraintLayout) rootView, cancelButton,
          doneButton, urlEditText, urlLayout, titleView);
    }
    // id still holds the view that was missing; for example, it is R.id.til_url when the first
    // three views were found and the fourth was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
