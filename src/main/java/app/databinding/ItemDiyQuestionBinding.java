/*
 * Gives typed access to the views of a question card without data binding. inflate creates the
 * card layout, and bind looks up each child by id, failing fast with the name of the first id it
 * cannot find. The root is itself the card, so getRoot and cardView return the same object. The
 * fields are set once in the private constructor, and nothing is observed or rebound.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.online.homify.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemDiyQuestionBinding {
  private final CardView rootView;

  public final CardView cardView;

  public final CircleImageView avatarImage;

  public final TextView answersText;

  public final TextView dateText;

  public final TextView descriptionText;

  public final TextView editorNameText;

  public final TextView titleText;

  public final TextView viewsText;

  private ItemDiyQuestionBinding(CardView rootView, CardView cardView,
      CircleImageView avatarImage, TextView answersText,
      TextView dateText, TextView descriptionText,
      TextView editorNameText, TextView titleText, TextView viewsText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.avatarImage = avatarImage;
    this.answersText = answersText;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.editorNameText = editorNameText;
    this.titleText = titleText;
    this.viewsText = viewsText;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static ItemDiyQuestionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root still gets layout params from parent, then
    // adds the view itself when asked. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_diy_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDiyQuestionBinding bind(View rootView) {
    // id holds the view id that is looked up, so a missing view can be reported
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so the
    // code below can name that view. Success returns from inside the block.
    missingId: {
      // A root that is not a CardView throws ClassCastException here, before any lookup.
      CardView cardView = (CardView) rootView;

      id = R.id.img_avatar;
      // findChildViewById searches only the views below rootView.
      CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tv_answers;
      TextView answersText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answersText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_editor_name;
      TextView editorNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editorNameText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_views;
      TextView viewsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewsText == null) {
        break missingId;
      }

      return new ItemDiyQuestionBinding((CardView) rootView, cardView, avatarImage, answersText,
          dateText, descriptionText, editorNameText, titleText, viewsText);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
