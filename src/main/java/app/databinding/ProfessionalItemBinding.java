/*
 * View binding for the professional item layout that finds eight required child views by id and
 * keeps them with the ConstraintLayout root. bind checks each view in turn and stops at the first
 * one missing. It then turns that id into its resource name for the exception message. Unlike the
 * data binding classes here, it has no variables, dirty flags or rebinding; it is a plain holder
 * created through bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.online.homify.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfessionalItemBinding {
  private final ConstraintLayout rootView;

  public final CircleImageView avatarImage;

  public final Barrier barrier;

  public final ImageButton bookmarkButton;

  public final TextView categoryText;

  public final TextView premiumText;

  public final RatingBar ratingBar;

  public final TextView reviewText;

  public final TextView titleText;

  private ProfessionalItemBinding(ConstraintLayout rootView,
      CircleImageView avatarImage, Barrier barrier,
      ImageButton bookmarkButton, TextView categoryText,
      TextView premiumText, RatingBar ratingBar, TextView reviewText,
      TextView titleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.barrier = barrier;
    this.bookmarkButton = bookmarkButton;
    this.categoryText = categoryText;
    this.premiumText = premiumText;
    this.ratingBar = ratingBar;
    this.reviewText = reviewText;
    this.titleText = titleText;
  }

  /**
   * rootView must be the layout's ConstraintLayout root; any other type fails the final cast after
   * every lookup succeeds.
   */
  public static ProfessionalItemBinding bind(View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // The labeled block lets each failed lookup skip the constructor call and jump straight to the
    // error path.
    missingId: {
      id = R.id.avatar;
      // Returns null when no child has this id; a child of the wrong type throws
      // ClassCastException here instead of taking the missing-id path.
      CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_bookmark;
      ImageButton bookmarkButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = R.id.category;
      TextView categoryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.premium_tag;
      TextView premiumText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.review;
      TextView reviewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ProfessionalItemBinding((ConstraintLayout) rootView, avatarImage, barrier,
          bookmarkButton, categoryText, premiumText, ratingBar, reviewText, titleText);
    }
    // Example: if barrier is absent, id is still R.id.barrier and the message ends with its full
    // name in package:id/barrier form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object exists, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
