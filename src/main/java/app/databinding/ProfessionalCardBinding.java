/*
 * Abstract base for a professional card binding. It holds nine card views as public final fields,
 * plus two bound variables, a Professional and a ProfileListener. ItemCardBinding extends it,
 * fills these fields from its mapped slots and implements both setters so that each sets a dirty
 * bit and requests a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cb.ProfileListener;

import com.online.homify.model.Professional;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfessionalCardBinding extends ViewDataBinding {
  public final CircleImageView avatarImage;

  public final ImageButton bookmarkButton;

  public final TextView categoryText;

  public final TextView premiumText;

  public final RatingBar ratingBar;

  public final TextView reviewText;

  public final View separatorTop;

  public final View separatorBottom;

  public final TextView titleText;

  /**
   * Read by the subclass's executeBindings; null leads to default values on the card.
   */
  protected Professional professional;

  /**
   * Read when a click happens, to call openReviews; it may be null, in which case the click does
   * nothing.
   */
  protected ProfileListener card;

  /**
   * Runs of same-typed parameters mean swapped arguments still compile; ItemCardBinding passes
   * slots 2, 8, 6, 3, 5, 4, 7, 9 and 1 in this order.
   */
  protected ProfessionalCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, ImageButton bookmarkButton, TextView categoryText,
      TextView premiumText, RatingBar ratingBar, TextView reviewText, View separatorTop,
      View separatorBottom, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.bookmarkButton = bookmarkButton;
    this.categoryText = categoryText;
    this.premiumText = premiumText;
    this.ratingBar = ratingBar;
    this.reviewText = reviewText;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
    this.titleText = titleText;
  }

  public abstract void setProfessional(Professional professional);

  public abstract void setCard(ProfileListener card);
}
