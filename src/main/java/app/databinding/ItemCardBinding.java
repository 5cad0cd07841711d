/*
 * Binds a professional card by copying a Professional's avatar, premium flag, review count, review
 * average and display name into the card views. Clicks on the rating bar and the review text are
 * routed to the ProfileListener's openReviews. Each setter stores its variable, sets a dirty bit
 * and requests a rebind. executeBindings later snapshots and clears the bits under the object
 * lock, then writes views only for the bits that were set. Two ClickListener objects carry source
 * ids 1 and 2, and onClick switches on that id, reading the current card at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import cb.ProfileListener;
import callback.ClickListener;
import app.util.BindingAdapters;

import com.online.homify.R;
import com.online.homify.model.Image;
import com.online.homify.model.Professional;

public class ItemCardBinding extends ProfessionalCardBinding implements ClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;

  /**
   * Only the four views that take no bound values are looked up here, in slots 6 to 9; slots 1 to
   * 5 hold the views whose values executeBindings sets.
   */
  private static final SparseIntArray sViewIds = new SparseIntArray();

  static {
    sViewIds.put(R.id.category, 6);
    sViewIds.put(R.id.separator, 7);
    sViewIds.put(R.id.btn_bookmark, 8);
    sViewIds.put(R.id.separator2, 9);
  }

  // views
  private final ConstraintLayout rootLayout;

  // listeners
  private final View.OnClickListener bookmarkListener;

  private final View.OnClickListener cardListener;

  // 0x1: professional changed, 0x2: card changed, 0x4: full rebind
  private long dirtyFlags = -1;

  public ItemCardBinding(final DataBindingComponent bindingComponent,
      final View root) {
    // Ten slots: slot 0 is the root, slots 1 to 5 are the bound views and slots 6 to 9 come from
    // sViewIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludedViews, sViewIds));
  }

  private ItemCardBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slot 8 becomes bookmarkButton, 6 categoryText, 7 and 9 the two separators; slots 1 to 5 are
    // the title, avatar, premium, review and rating views.
    super(bindingComponent, root, 0, (de.hdodenhof.circleimageview.CircleImageView) bindings[2], (android.widget.ImageButton) bindings[8], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[3], (android.widget.RatingBar) bindings[5], (android.widget.TextView) bindings[4], (android.view.View) bindings[7], (android.view.View) bindings[9], (android.widget.TextView) bindings[1]);
    // Resets the tags on the root and the five bound views once mapBindings has placed them in the
    // array.
    this.avatarImage.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.premiumText.setTag(null);
    this.ratingBar.setTag(null);
    this.reviewText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    bookmarkListener = new ClickListener(this, 1);
    // Both listeners are assigned before invalidateAll, so they exist when the 0x4 pass of
    // executeBindings attaches them.
    cardListener = new ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the full-rebind bit, which alone causes the click listeners to be attached in executeBindings().
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copies and clears the flags under the lock, so a setter that runs during this pass sets a
    // fresh bit and triggers another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // A single read gives the whole pass one Professional, even if setProfessional runs meanwhile.
    final Professional professional = this.professional;
    // These are the values used when professional is null: not premium, 0 reviews, a 0.0 rating
    // and a null title and avatar.
    boolean professionalIsPremium = false;
    int professionalReviewsCount = 0;
    float professionalReviewAverage = 0.0f;
    String professionalTitle = null;
    int premiumTextVisibilityPremiumTextView = 0;
    String reviewTextResourceInt0StringTextViewReviewTextAndroidStringRating_star = null;
    Image professionalAvatar = null;

    // Mask 0x5 covers the professional bit 0x1 and the full-rebind bit 0x4, so either a new
    // professional or invalidateAll recomputes the values.
    if ((dirtyFlags & 0x5L) != 0) {
      if (professional != null) {
        // read professional.avatar
        professionalAvatar = professional.getAvatar();
        // read professional.premium
        professionalIsPremium = professional.isPremium();
        // read professional.reviewsCount
        professionalReviewsCount = professional.getReviewsCount();
        // read professional.reviewAverage
        professionalReviewAverage = professional.getReviewAverage();
        // read professional.title
        professionalTitle = professional.getDisplayName();
      }
      if ((dirtyFlags & 0x5L) != 0) {
        if (professionalIsPremium) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }
      // A premium professional shows the tag; otherwise it is GONE and takes no layout space.
      premiumTextVisibilityPremiumTextView = (professionalIsPremium) ? View.VISIBLE : View.GONE;

      // Formats R.string.rating_star with the review count; with a null professional the count is
      // 0, so the text is still set, formatted with 0.
      reviewTextResourceInt0StringTextViewReviewTextAndroidStringRating_star = reviewText.getResources().getString(R.string.rating_star, professionalReviewsCount);
    }
    // Views are written only after every value is computed, so a null professional clears the
    // title, sets the rating to 0 and hides the premium tag.
    if ((dirtyFlags & 0x5L) != 0) {
      // With a null professional, professionalAvatar is null and is passed as is, together with
      // the placeholder drawable.
      BindingAdapters.loadImage(this.avatarImage, professionalAvatar, R.drawable.avatar_placeholder);
      this.premiumText.setVisibility(premiumTextVisibilityPremiumTextView);
      RatingBarBindingAdapter.setRating(this.ratingBar, professionalReviewAverage);
      TextViewBindingAdapter.setText(this.reviewText, reviewTextResourceInt0StringTextViewReviewTextAndroidStringRating_star);
      TextViewBindingAdapter.setText(this.titleText, professionalTitle);
    }
    // Listeners are attached only on a full rebind; onClick reads card at click time, so setCard's
    // 0x2 bit needs no view work.
    if ((dirtyFlags & 0x4L) != 0) {
      // The rating bar uses source 2 and the review text uses source 1; both end in the same card
      // openReviews.
      this.ratingBar.setOnClickListener(cardListener);
      this.reviewText.setOnClickListener(bookmarkListener);
    }
  }

  /**
   * Runs with the source id of the ClickListener that fired; because card is read here rather than
   * at bind time, a card set after binding is still used.
   */
  @Override
  public final void onClick(final int sourceId, final View view) {
    boolean callbackArg_0 = false;
    switch(sourceId) {
      // Both sources do the same thing: call the card's openReviews, doing nothing when the card is
      // null.
      case 1 : {
        // cardViewModel
        ProfileListener cardViewModel = card;
        callbackArg_0 = (cardViewModel != null);
        if (callbackArg_0) {
          // cardViewModel.openReviews()
          cardViewModel.openReviews();
        }
        break;
      }
      case 2 : {
        // cardViewModel
        ProfileListener cardViewModel = card;
        callbackArg_0 = (cardViewModel != null);
        if (callbackArg_0) {
          // cardViewModel.openReviews()
          cardViewModel.openReviews();
        }
        break;
      }
    }
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    // Id 9 takes a Professional and id 8 a ProfileListener; a value of the wrong type throws
    // ClassCastException from the cast, and any other id returns false.
    if (9 == variableId) {
      setProfessional((Professional) variable);
    }
    else if (8 == variableId) {
      setCard((ProfileListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCard(
      final ProfileListener card) {
    // Only stores the card and sets bit 0x2; executeBindings has no block for that bit alone,
    // since clicks read card directly.
    this.card = card;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    // Uses the same id, 8, that setVariable maps to setCard.
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setProfessional(
      final Professional professional) {
    // The field is stored before the bit is set, so a rebind triggered by the bit sees the new
    // value.
    this.professional = professional;
    synchronized (this) {
      // Sets the professional bit, which executeBindings() treats like a full view update, then notifies and
      // rebinds.
      dirtyFlags |= 0x1L;
    }
    // Uses the same id, 9, that setVariable maps to setProfessional.
    notifyPropertyChanged(9);
    super.requestRebind();
  }
}
