/*
 * Binds an answer view model to a comment detail layout. It finds the views, watches the view
 * model and three of its LiveData values, and writes the avatar, title, counts, author, date,
 * formatted text, a progress bar and a clickable subtitle. Setting the view model or any watched
 * value sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the object lock and updates only the views tied to the set bits. Clicks on the
 * subtitle come back through onClick, which asks the view model to toggle the translation; the
 * LiveData change that follows flows into the next binding pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.util.BindingAdapters;
import androidx.appcompat.content.res.AppCompatResources;
import callback.ClickListener;
import app.viewmodel2.AnswerViewModel;

import com.online.homify.R;
import com.online.homify.model.DiyQuestion;
import com.online.homify.model.Image;
import com.online.homify.model.User;
import com.online.homify.views.other.RichTextButtons;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Implements ClickListener.Listener so that one listener object, created with id 1, can route view
 * clicks back into onClick.
 */
public class CommentFragmentBinding extends ContentDetailBinding implements ClickListener.Listener {


	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Maps the layout ids of views that have no binding expressions to their slots in the bindings
	 * array, slots 10 to 17; the views in slots 0 to 9 are tagged views whose tags the constructor
	 * clears after lookup.
	 */
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.main_toolbar, 10);
		sViewsWithIds.put(R.id.v_background, 11);
		sViewsWithIds.put(R.id.rv_media, 12);
		sViewsWithIds.put(R.id.fragmentContainer, 13);
		sViewsWithIds.put(R.id.cl_comment, 14);
		sViewsWithIds.put(R.id.rt_btns, 15);
		sViewsWithIds.put(R.id.et_comment, 16);
		sViewsWithIds.put(R.id.btn_send, 17);
	}

	/**
	 * Click listener for the subtitle; it is created once and reattached on each translation pass
	 * with a changing clickable flag.
	 */
	private final android.view.View.OnClickListener mCallback0;

	/**
	 * Holds one bit per watched source, as listed in the flag mapping at the end; it starts with
	 * every bit set, but the constructor's invalidateAll replaces that with only the invalidate
	 * bit 0x10.
	 */
	private long mDirtyFlags = -1L;



	public CommentFragmentBinding(DataBindingComponent bindingComponent, View root) {
		// Collects 18 view slots, indices 0 to 17, which the private constructor casts into the
		// parent's fields.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
	}

	private CommentFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 4 is the number of local observable ids this class tracks: the view model and its
		// three LiveData values, ids 0 to 3. Slot 10 is an included toolbar, so it is wrapped in
		// its own binding, or passed as null when that view is absent.
		super(bindingComponent, root, 4
			, (ImageButton) bindings[17]
			, (ConstraintLayout) bindings[14]
			, (ConstraintLayout) bindings[0]
			, (RichEditor) bindings[16]
			, (FrameLayout) bindings[13]
			, (CircleImageView) bindings[3]
			, bindings[10] != null ? AppBarToolbarBinding.bind((View) bindings[10]) : null
			, (ProgressBar) bindings[9]
			, (RichTextButtons) bindings[15]
			, (RecyclerView) bindings[12]
			, (TextView) bindings[2]
			, (TextView) bindings[1]
			, (TextView) bindings[8]
			, (TextView) bindings[5]
			, (TextView) bindings[6]
			, (TextView) bindings[4]
			, (TextView) bindings[7]
			, (View) bindings[11]
		);
		// Clears the binding tags that were used to find these views, so the tags do not stay on
		// them.
		this.contentLayout.setTag(null);
		this.avatarImage.setTag(null);
		this.progressBar.setTag(null);
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);
		this.nameText.setTag(null);
		this.priceText.setTag(null);
		this.ratingText.setTag(null);
		this.counterText.setTag(null);
		this.dateText.setTag(null);
		setRootTag(root);
		// Must exist before invalidateAll, because the first binding pass attaches it to the
		// subtitle.
		mCallback0 = new ClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// Assigns rather than ORs. The 0x10 bit alone matches every mask checked in
		// executeBindings (0x11, 0x13, 0x15, 0x19), so the next pass rewrites all bound views.
		synchronized(this) {
				mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet;
		// Only variable id 17 is handled; any other id returns false so the caller can tell the
		// value was not applied here.
		if (17 == variableId) {
			setViewModel((app.viewmodel2.AnswerViewModel) variable);
			variableSet = true;
		} else {
			variableSet = false;
		}
		return variableSet;
	}


	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The local ids are the ones passed to updateRegistration and updateLiveDataRegistration:
		// 0 is the view model, 1 the answer state, 2 the show-translation flag and 3 the title
		// resource.
		switch (localFieldId) {
			case 0 :
					return onChangeViewModel((app.viewmodel2.AnswerViewModel) object, fieldId);
			case 1 :
					return onChangeComment((androidx.lifecycle.LiveData<com.online.homify.model.DiyQuestion>) object, fieldId);
			case 2 :
					return onChangeEnabled((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
			case 3 :
					return onChangeCount((androidx.lifecycle.LiveData<Integer>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModel(app.viewmodel2.AnswerViewModel ViewModel, int fieldId) {
		// Only fieldId 0, a whole-object change, dirties the views; any other field id returns
		// false and changes nothing.
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Each LiveData handler follows the same pattern. It sets bit 0x2 here, and 0x4 and 0x8 in the
	 * next two handlers, and executeBindings picks each one up through its own mask.
	 */
	private boolean onChangeComment(androidx.lifecycle.LiveData<com.online.homify.model.DiyQuestion> CommentAnswerState, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeEnabled(androidx.lifecycle.LiveData<Boolean> CommentShowTranslation, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeCount(androidx.lifecycle.LiveData<Integer> CommentTitle, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	public void setViewModel(AnswerViewModel ViewModel) {
		// Registering under local id 0 first means later property changes on this view model reach
		// onFieldChange; registering a new object also replaces the listener on the previous one.
		updateRegistration(0, ViewModel);
		this.viewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		// Notifies observers of this binding that variable 17 changed, then schedules
		// executeBindings.
		notifyPropertyChanged(17);
		super.requestRebind();
	}

	@Override
	public final void onClick(int which, View source) {
		// viewModel.toggleTranslation()
		final AnswerViewModel viewModel = this.viewModel;
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;

		// Without a view model the click is dropped.
		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {
			viewModel.toggleTranslation();
		}
	}

	@Override
	protected void executeBindings() {
		// The bits are taken and the field is zeroed under the same lock. Changes that arrive
		// during this pass therefore set fresh bits for a later pass instead of being lost.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		AnswerViewModel viewModel = this.viewModel;
		boolean viewModelShowTranslationNot = false;
		java.lang.Integer viewModelTitleValue = null;
		java.lang.String commentPriceText;
		Drawable commentAnswersCountDrawable;
		int viewModelShowTranslationVisibility;
		Spanned commentFormatTextComment;
		Drawable commentViewsCountDrawable;
		int commentFormatTextCommentNullJavaLangObjectComGo;
		java.lang.String commentViewsCountText;
		java.lang.String commentAnswersCountText;
		java.lang.String commentAuthorDisplayNameComment;
		java.lang.String timeComment;
		Image commentAvatarImageUrl;

		// 0x1f covers the five low bits. If none of them is set, nothing is read and every local
		// takes its default; none of the view blocks below runs either.
		if ((dirtyFlags & 0x1fL) != 0) {
				boolean commentViewsCountPositive = true;
				// 0x11 means the view model changed or everything was invalidated. The date and
				// formatted text come from plain getters, not LiveData, so they refresh only then.
				// Example: a change to the answer-state LiveData sets only 0x2, and 0x2 & 0x11 is
				// 0, so this block is skipped.
				if ((dirtyFlags & 0x11L) != 0) {
					if (viewModel != null) {
						// read viewModel.getDate()
						timeComment = viewModel.getDate();
						// read viewModel.getFormattedText()
						commentFormatTextComment = viewModel.getFormattedText();
					} else {
						timeComment = null;
						commentFormatTextComment = null;
					}
					// read comment.formatText == null
					boolean commentFormatTextCommentNull = (commentFormatTextComment) == (null);
					// The chosen branch is also recorded, as bit 0x40 for a null text or 0x20
					// otherwise; the text view is GONE when the text is null.
					if((dirtyFlags & 0x11L) != 0) {
						if(commentFormatTextCommentNull) {
								dirtyFlags |= 0x40L;
						}
						else {
								dirtyFlags |= 0x20L;
						}
					}
					// read comment.formatText == null ? View.GONE : View.VISIBLE
					commentFormatTextCommentNullJavaLangObjectComGo = (commentFormatTextCommentNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
				} else {
					// Placeholders only: these values reach views only when 0x11 is set, and that
					// is not the case on this path.
					timeComment = null;
					commentFormatTextComment = null;
					commentFormatTextCommentNullJavaLangObjectComGo = 0;
				}
				// Runs for a view model change, an answer-state change or invalidate-all (0x13).
				// The LiveData is fetched again and registered again as local id 1, so replacing
				// the view model moves the observer to the new LiveData.
				if ((dirtyFlags & 0x13L) != 0) {
					// read viewModel.getAnswerState()
					LiveData<DiyQuestion> viewModelAnswerState = viewModel != null ? viewModel.getAnswerState() : null;
					updateLiveDataRegistration(1, viewModelAnswerState);
					// A null LiveData and a null value both leave comment null, and every field
					// read below then becomes null.
					DiyQuestion comment = viewModelAnswerState != null ? viewModelAnswerState.getValue() : null;

					java.lang.Integer commentAnswersCountComment;
					User commentAuthor;
					java.lang.Integer commentViewsCount;
					if (comment != null) {
						// read comment.answersCount
						commentAnswersCountComment = comment.getAnswersCount();
						// read comment.author
						commentAuthor = comment.getAuthor();
						// read comment.viewsCount
						commentViewsCount = comment.getViewsCount();
						// read comment.title
						commentPriceText = comment.getTitle();
					} else {
						commentPriceText = null;
						commentAnswersCountComment = null;
						commentAuthor = null;
						commentViewsCount = null;
					}
					// read comment.answersCount.toString()
					commentAnswersCountText = commentAnswersCountComment != null ? commentAnswersCountComment.toString() : null;
					// safeUnbox turns a null count into 0, so a missing count is treated as not
					// positive. Example: answersCount 3 gives the text "3" and the normal comment
					// icon; a null answersCount gives no text and the gray icon.
					int commentAnswersCountUnboxed = ViewDataBinding.safeUnbox(commentAnswersCountComment);
					int commentViewsCountUnboxed = ViewDataBinding.safeUnbox(commentViewsCount);
					if (commentAuthor != null) {
						commentAuthorDisplayNameComment = commentAuthor.getDisplayName();
						commentAvatarImageUrl = commentAuthor.getAvatar();
					} else {
						commentAvatarImageUrl = null;
						commentAuthorDisplayNameComment = null;
					}
					// read comment.viewsCount.toString()
					commentViewsCountText = commentViewsCount != null ? commentViewsCount.toString() : null;
					// read comment.answersCount > 0
					boolean commentAnswersCountPositive = commentAnswersCountUnboxed > 0;
					// read comment.viewsCount > 0
					if (commentViewsCountUnboxed <= 0) {
						commentViewsCountPositive = false;
					}
					// Records the chosen branches as 0x100 or 0x80 for answers and as 0x400 or
					// 0x200 for views.
					if((dirtyFlags & 0x13L) != 0) {
						if(commentAnswersCountPositive) {
								dirtyFlags |= 0x100L;
						}
						else {
								dirtyFlags |= 0x80L;
						}
					}
					if((dirtyFlags & 0x13L) != 0) {
						if(commentViewsCountPositive) {
								dirtyFlags |= 0x400L;
						}
						else {
								dirtyFlags |= 0x200L;
						}
					}
					// Each drawable is loaded through AppCompatResources with the context of the
					// view that will show it.
					commentAnswersCountDrawable = AppCompatResources.getDrawable(this.nameText.getContext(),
							commentAnswersCountPositive ? R.drawable.ic_outline_comment_18 : R.drawable.ic_outline_comment_gray_18);
					commentViewsCountDrawable = AppCompatResources.getDrawable(this.dateText.getContext(),
							commentViewsCountPositive ? R.drawable.ic_views_18 : R.drawable.ic_views_gray_18);
				} else {
					commentPriceText = null;
					commentAnswersCountDrawable = null;
					commentViewsCountDrawable = null;
					commentAvatarImageUrl = null;
					commentViewsCountText = null;
					commentAnswersCountText = null;
					commentAuthorDisplayNameComment = null;
				}
				// 0x15 covers the view model, the show-translation LiveData and invalidate-all;
				// the LiveData is registered again as local id 2.
				if ((dirtyFlags & 0x15L) != 0) {
					// read viewModel.getShowTranslation()
					LiveData<Boolean> viewModelShowTranslation1 = viewModel != null ? viewModel.getShowTranslation() : null;
					updateLiveDataRegistration(2, viewModelShowTranslation1);
					// read viewModel.getShowTranslation().getValue()
					boolean viewModelShowTranslation = ViewDataBinding.safeUnbox(viewModelShowTranslation1 != null ? viewModelShowTranslation1.getValue() : null);
					// A null LiveData or a null value unboxes to false, and the branch is recorded
					// as 0x1000 or 0x800. Example: true makes the progress bar VISIBLE and the
					// subtitle not clickable; false hides the bar and makes the subtitle
					// clickable.
					if((dirtyFlags & 0x15L) != 0) {
						if(viewModelShowTranslation) {
								dirtyFlags |= 0x1000L;
						}
						else {
								dirtyFlags |= 0x800L;
						}
					}
					// read !viewModel.getShowTranslation().getValue()
					viewModelShowTranslationNot = !viewModelShowTranslation;
					// read viewModel.getShowTranslation().getValue() ? View.VISIBLE : View.GONE
					viewModelShowTranslationVisibility = (viewModelShowTranslation) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
				} else {
					viewModelShowTranslationVisibility = 0;
				}
				// Reads the title resource id from the LiveData under local id 3; if the view
				// model or the LiveData is null, viewModelTitleValue stays null.
				if ((dirtyFlags & 0x19L) != 0) {
					// read viewModel.getTitle()
					LiveData<java.lang.Integer> viewModelTitle = viewModel != null ? viewModel.getTitle() : null;
					updateLiveDataRegistration(3, viewModelTitle);
					// read viewModel.getTitle().getValue()
					if (viewModelTitle != null) {
						viewModelTitleValue = viewModelTitle.getValue();
					}
				}
		} else {
			// These are defaults only; with no dirty bit set, none of the view updates below run.
			commentAvatarImageUrl = null;
			commentAnswersCountText = null;
			commentPriceText = null;
			commentAnswersCountDrawable = null;
			commentViewsCountText = null;
			viewModelTitleValue = null;
			commentAuthorDisplayNameComment = null;
			timeComment = null;
			commentViewsCountDrawable = null;
			commentFormatTextComment = null;
			viewModelShowTranslationNot = false;
			viewModelShowTranslationVisibility = 0;
			commentFormatTextCommentNullJavaLangObjectComGo = 0;
		}

		// Each block writes only the views tied to its mask, so an unrelated change leaves the
		// other views as they are. The avatar load is given avatar_placeholder as its placeholder
		// resource.
		if ((dirtyFlags & 0x13L) != 0) {
			BindingAdapters.loadImage(this.avatarImage, commentAvatarImageUrl, R.drawable.avatar_placeholder);
			TextViewBindingAdapter.setText(this.titleText, commentPriceText);
			TextViewBindingAdapter.setDrawableStart(this.nameText, commentAnswersCountDrawable);
			TextViewBindingAdapter.setText(this.nameText, commentAnswersCountText);
			TextViewBindingAdapter.setText(this.counterText, commentAuthorDisplayNameComment);
			TextViewBindingAdapter.setDrawableStart(this.dateText, commentViewsCountDrawable);
			TextViewBindingAdapter.setText(this.dateText, commentViewsCountText);
		}
		if ((dirtyFlags & 0x15L) != 0) {
			this.progressBar.setVisibility(viewModelShowTranslationVisibility);
			// The negated flag sets clickability along with the listener, so taps can toggle the
			// translation only while it is not shown.
			ViewBindingAdapter.setOnClick(this.subtitleText, mCallback0, viewModelShowTranslationNot);
		}
		if ((dirtyFlags & 0x19L) != 0) {
			// Sets the subtitle from a resource id held as an Integer, which may be null.
			BindingAdapters.setTextResource(this.subtitleText, viewModelTitleValue);
		}
		if ((dirtyFlags & 0x11L) != 0) {
			// Date text goes to priceText; formatted text goes to ratingText, whose visibility was
			// derived from that same text.
			TextViewBindingAdapter.setText(this.priceText, timeComment);
			TextViewBindingAdapter.setText(this.ratingText, commentFormatTextComment);
			this.ratingText.setVisibility(commentFormatTextCommentNullJavaLangObjectComGo);
		}
	}
	/* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.getAnswerState()
        flag 2 (0x4L): viewModel.getShowTranslation()
        flag 3 (0x8L): viewModel.getTitle()
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): comment.formatText == null ? View.GONE : View.VISIBLE
        flag 6 (0x40L): comment.formatText == null ? View.GONE : View.VISIBLE
        flag 7 (0x80L): comment.answersCount > 0
        flag 8 (0x100L): comment.answersCount > 0
        flag 9 (0x200L): comment.viewsCount > 0
        flag 10 (0x400L): comment.viewsCount > 0
        flag 11 (0x800L): viewModel.getShowTranslation().getValue()
        flag 12 (0x1000L): viewModel.getShowTranslation().getValue()
    flag mapping end*/
}
