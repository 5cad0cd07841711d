/*
 * Shows two review lists as one scrolling list: the main reviews first, then the extra reviews,
 * which are marked with the Google icon. Each row shows name, body, relative date, rating and
 * avatar, with a read-more control for long bodies. A translate toggle switches a row between body
 * and translation, and the selected state is stored on the Review itself, so it survives
 * recycling. When no translation is loaded yet, the row shows a spinner and the InquiryListView is
 * asked to TRANSLATE that position. The next rebind of that row shows whatever translation is
 * stored and restores the normal controls.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import app.browse.ActionType;
import app.listener.InquiryListView;
import app.util.HelperFunctions;
import app.util.ImageConfig;
import app.util.ImageUrlTransformer;
import app.util.TimeUtil;

import com.bumptech.glide.Glide;
import com.online.homify.R;
import com.online.homify.model.Review;
import com.online.homify.views.other.ExpandButton;

import java.util.List;

public class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.ReviewViewHolder> {

    private List<Review> reviews;
    private List<Review> extraReviews;
    private InquiryListView translationListener;

    public ReviewsAdapter(List<Review> reviews, List<Review> extraReviews, InquiryListView translationListener){
        this.reviews = reviews;
        this.extraReviews = extraReviews;
        this.translationListener = translationListener;
    }

    public Review getItem(int pos){
        // Positions index the concatenation of both lists. With 3 reviews and 2 extras, position 2
        // is reviews[2], position 4 is extraReviews[1], and position 5 or -1 gives null.
        if(pos > -1 && pos < reviews.size()){
            return reviews.get(pos);
        } else if (pos > -1 && pos < extraReviews.size() + reviews.size()){
            return extraReviews.get(pos - reviews.size());
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int position) {
        // Rows past the end of the main list are extra reviews, and they are shown with the Google
        // icon.
        holder.bind(getItem(position), position >= reviews.size());
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_reviews, parent, false);
        return new ReviewViewHolder(itemView);
    }

    public void setData(List<Review> newReviews, List<Review> newExtraReviews) {
        // The adapter's own list objects are emptied and refilled in place, so anything else
        // holding the lists passed to the constructor sees the new contents too.
        reviews.clear();
        reviews.addAll(newReviews);
        extraReviews.clear();
        extraReviews.addAll(newExtraReviews);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.reviews.size() + this.extraReviews.size();
    }

    class ReviewViewHolder extends RecyclerView.ViewHolder{

        private TextView nameText, reviewText, dateText;

        private RatingBar ratingBar;

        private ExpandButton readMoreButton;

        private ImageView avatarImage;

        private ImageView googleIcon;

        private ProgressBar progressBar;

        private ToggleButton translateToggle;


        ReviewViewHolder(final View view){
            super(view);
            nameText = view.findViewById(R.id.name);
            reviewText = view.findViewById(R.id.review);
            dateText = view.findViewById(R.id.date);
            ratingBar = view.findViewById(R.id.ratingBar);
            readMoreButton = view.findViewById(R.id.read_more);
            progressBar = view.findViewById(R.id.progress_bar);
            googleIcon = view.findViewById(R.id.img_google);
            avatarImage = view.findViewById(R.id.img_avatar);
            translateToggle = view.findViewById(R.id.translate);

            // This listener also fires when bind calls setChecked, which is why toggleTranslation
            // returns early when the state already matches.
            this.translateToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onTranslateChanged(buttonView, isChecked));
        }

        private void toggleTranslation(boolean isChecked) {
            Review has_translation = getItem(getAdapterPosition());
            if (has_translation != null) {
                // bind sets the toggle to the review's stored state, so the callback that
                // setChecked triggers stops here and changes nothing.
                if (has_translation.isSelected() == isChecked) {
                    return;
                }
                // need to update selection state
                has_translation.setSelected(isChecked);
                if (isChecked) {
                    // Without a loaded translation the row enters a loading state: the toggle is
                    // disabled, the spinner shown, and the text and read-more hidden. The next
                    // bind of this row undoes all of it, so the translation flow has to end with
                    // this row being rebound.
                    if (TextUtils.isEmpty(has_translation.getTranslation())) {
                        if (translateToggle != null) {
                            translateToggle.setEnabled(false);
                        }

                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        if (reviewText != null) {
                            reviewText.setVisibility(View.GONE);
                        }
                        if (readMoreButton != null) {
                            readMoreButton.setVisibility(View.GONE);
                        }
                        // The listener gets the adapter position, which getItem maps back to this
                        // review.
                        translationListener.onItemAction(getAdapterPosition(), ActionType.TRANSLATE);
                    } else {
                        // translation is already loaded, show it immediately
                        notifyItemChanged(getAdapterPosition());
                    }

                } else {
                    // translation was deselected, show the original immediately
                    notifyItemChanged(getAdapterPosition());
                }

            }
        }

        @SuppressLint("CheckResult")
        void bind(Review review, boolean isGoogle) {
            // A null review, from a position outside both lists, leaves the holder showing
            // whatever it displayed last.
            if(review == null) return;
            if(nameText != null && review.getUser() != null){
                nameText.setText(review.getUser().getDisplayName());
            }
            if (translateToggle != null) {
                translateToggle.setChecked(review.isSelected());
            }
            if (reviewText != null) {
                if (translateToggle != null && review.isSelected()) {
                    reviewText.setText(review.getTranslation());
                } else {
                    reviewText.setText(review.getBody());
                }

                // This clears any loading state that toggleTranslation set, whether for this
                // review or for an earlier one on the same recycled holder.
                if (translateToggle != null) {
                    translateToggle.setEnabled(true);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // An empty body hides both the text and the translate toggle. getBody must not
                // return null here.
                if (reviewText != null && !review.getBody().isEmpty()) {
                    reviewText.setVisibility(View.VISIBLE);
                    if (translateToggle != null) {
                        translateToggle.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (reviewText != null) {
                        reviewText.setVisibility(View.GONE);
                        if (translateToggle != null) {
                            translateToggle.setVisibility(View.GONE);
                        }
                    }
                }
            }
            if(dateText != null && review.getDate() != null){
                dateText.setText(TimeUtil.formatRelativeDate(itemView.getContext(), review.getDate()));
            }
            if(ratingBar != null){
                ratingBar.setRating(review.getRating());
            }
            // Shows the read-more button only for bodies over 48 words. Otherwise it is set back
            // to GONE, because holders are recycled between reviews.
            if(HelperFunctions.countWords(review.getBody()) > 48){
                // set visibility and listener to read more button
                if(readMoreButton != null) {
                    readMoreButton.setVisibility(View.VISIBLE);
                    readMoreButton.bind(reviewText, review.getBody());
                }
            } else {
                if (readMoreButton != null) {
                    readMoreButton.setVisibility(View.GONE);
                }
                // A recycled holder's text may still be cut to the read-more lines; a short review
                // is shown whole.
                if (reviewText != null) {
                    reviewText.setMaxLines(Integer.MAX_VALUE);
                    reviewText.setEllipsize(null);
                }
            }
            // The icon is set on every bind so a recycled holder doesn't keep the previous row's
            // icon.
            googleIcon.setVisibility(isGoogle ? View.VISIBLE : View.GONE);
            // With no avatar, no new load starts, and the previous image is cleared.
            if (review.getUser() != null && review.getUser().getAvatar() != null) {
                Glide.with(avatarImage.getContext())
                        .load(new ImageUrlTransformer.ImageUrlBuilder(review.getUser().getAvatar(), ImageConfig.ImageType.AVATAR).withAvatarSize(avatarImage.getContext()).build())
                        .apply(ImageConfig.AVATAR_OPTIONS).into(avatarImage);
            } else {
                Glide.with(avatarImage.getContext()).clear(avatarImage);
            }
        }

        private void onTranslateChanged(CompoundButton buttonView, boolean isChecked) {
            toggleTranslation(isChecked);
        }
    }
}
