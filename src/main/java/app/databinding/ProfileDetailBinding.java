/*
 * Concrete binding that fills a DIY project detail screen from a DetailViewModel2: author name and
 * avatar, title, cover thumbnail, like icon and tint, four cost icons, difficulty, duration, date,
 * a translate label and a list visibility. Changes are tracked as bits in mDirtyFlags.
 * setViewModel sets 1, and the observed LiveData of the translate label, project and translated
 * state set 2, 4 and 8 through onFieldChange. invalidateAll sets 16. Each change requests a
 * rebind, and executeBindings then takes and clears the flags, recomputing and writing only the
 * views whose masks match. Two ClickListener callbacks with ids 1 and 2 route taps back into
 * onClick, which calls the view model.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import callback.ClickListener;

import app.util.BindingAdapters;

import media.DiyMedia;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.online.homify.R;
import com.online.homify.model.DiyProject;
import com.online.homify.model.Image;
import com.online.homify.model.User;
import com.online.homify.views.other.RichTextButtons;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.richeditor.RichEditor;

import app.viewmodel2.DetailViewModel2;

public class ProfileDetailBinding extends ProjectDetailBinding implements ClickListener.Listener {

	/**
	 * Routes taps to onClick with id 1, the translation toggle, through toolbar10.
	 */
	private final View.OnClickListener mCallback1;
	/**
	 * Routes taps to onClick with id 2, the like toggle, through menuButton.
	 */
	private final View.OnClickListener mCallback2;
	/**
	 * This initial value never survives: the constructor's invalidateAll replaces it with 16.
	 */
	private long mDirtyFlags = -1L;

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps view ids to slots in the 27-entry bindings array for views that have no binding
	 * expressions. Slots 16 to 26 come from here, and slots 0 to 15 are found through binding
	 * tags.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.appBarLayout, 16);
		sViewsWithIds.put(R.id.gl_first, 17);
		sViewsWithIds.put(R.id.gl_second, 18);
		sViewsWithIds.put(R.id.ll_cost, 19);
		sViewsWithIds.put(R.id.toolbar, 20);
		sViewsWithIds.put(R.id.tabLayout, 21);
		sViewsWithIds.put(R.id.viewPager, 22);
		sViewsWithIds.put(R.id.cl_comment, 23);
		sViewsWithIds.put(R.id.rt_btns, 24);
		sViewsWithIds.put(R.id.et_comment, 25);
		sViewsWithIds.put(R.id.btn_send, 26);
	}

	public ProfileDetailBinding(DataBindingComponent bindingComponent, View view) {
		// mapBindings walks the view tree once and fills a 27-slot array. The private constructor
		// then casts each slot to its view type.
		this(bindingComponent, view, mapBindings(bindingComponent, view, 27, sIncludes, sViewsWithIds));
	}

	private ProfileDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The field count 4 matches the four observed local fields: the view model as 0, and the
		// translate label, project and translated state as 1, 2 and 3.
		super(bindingComponent, root, 4, (AppBarLayout) bindings[16], (TextView) bindings[6], (CircleImageView) bindings[5], (ImageButton) bindings[26], (ConstraintLayout) bindings[23], (CollapsingToolbarLayout) bindings[1], (CoordinatorLayout) bindings[0], (ImageView) bindings[2], (RichEditor) bindings[25], (ImageButton) bindings[8], (Guideline) bindings[17], (Guideline) bindings[18], (ImageView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[13], (ImageView) bindings[14], (LinearLayout) bindings[19], (ProgressBar) bindings[15], (TextView) bindings[7], (RichTextButtons) bindings[24], (TabLayout) bindings[21], (TextView) bindings[4], (Toolbar) bindings[20], (TextView) bindings[3], (TextView) bindings[10], (TextView) bindings[9], (ViewPager2) bindings[22]);

		// Each setTag(null) clears the tag that data binding used to locate the view during
		// mapBindings.
		this.titleView2.setTag((Object) null);

		this.authorImage.setTag((Object) null);

		this.collapsingToolbarLayout.setTag((Object) null);

		this.coordinatorLayout.setTag((Object) null);

		this.coverImage.setTag((Object) null);

		this.menuButton.setTag((Object) null);

		this.ivPhotos.setTag((Object) null);

		this.ivPhotos2.setTag((Object) null);

		this.ivPhotos3.setTag((Object) null);

		this.ivPhotos4.setTag((Object) null);

		this.listContainer.setTag((Object) null);

		this.textView21.setTag((Object) null);

		this.toolbar.setTag((Object) null);

		this.toolbar10.setTag((Object) null);

		this.toolbar11.setTag((Object) null);

		this.toolbar12.setTag((Object) null);

		this.setRootTag(root);
		// The callbacks are created before invalidateAll, so the first binding pass, driven by bit
		// 16, can attach them to the views.
		this.mCallback1 = new ClickListener(this, 1);
		this.mCallback2 = new ClickListener(this, 2);
		this.invalidateAll();
	}


	/**
	 * Only a whole-object change, property id 0, marks bit 1 and returns true, which makes the
	 * framework request a rebind. Any other property id returns false and causes no refresh.
	 */
	private boolean onChangeViewModel(DetailViewModel2 changedPart, int id) {
		if (id == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1;

				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Fires when the project LiveData, local field 2, emits. Bit 4 drives all project-derived
	 * views through the 0x15 mask.
	 */
	private boolean onChangeDetailLiveData(LiveData<DiyProject> changedPart, int id) {
		if (id == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 4;

				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Fires when the translated-state LiveData, local field 3, emits. Bit 8 feeds the 0x19 mask
	 * used for the list visibility and the toolbar10 click.
	 */
	private boolean onChangeBooleanLiveData(LiveData<Boolean> changedPart, int id) {
		if (id == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 8;

				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Fires when the translate-label LiveData, local field 1, emits. Bit 2 feeds the 0x13 mask
	 * that rereads the label resource.
	 */
	private boolean onChangeIntegerLiveData(LiveData<Integer> changedPart, int id) {
		if (id == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 2;

				return true;
			}
		} else {
			return false;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit means executeBindings has work left. The read is locked because the
			// change handlers write the flags under the same monitor.
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs. Bit 16 alone suffices because it belongs to every mask read
			// in executeBindings, so every view is rewritten on the next pass.
			this.mDirtyFlags = 16L;
		}

		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot used in updateRegistration or updateLiveDataRegistration. Each
		// slot dispatches to the handler that sets its dirty bit.
		switch (localFieldId) {
			case 0:
				return onChangeViewModel((DetailViewModel2) object, fieldId);
			case 1:
				return onChangeIntegerLiveData((LiveData) object, fieldId);
			case 2:
				return onChangeDetailLiveData((LiveData) object, fieldId);
			case 3:
				return onChangeBooleanLiveData((LiveData) object, fieldId);
			default:
				return false;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean handled = true;
		// 17 is the variable id this binding treats as its view model; setViewModel notifies the
		// same id. Any other id is reported as unhandled.
		if (17 == variableId) {
			this.setViewModel((DetailViewModel2) variable);
		} else {
			handled = false;
		}

		return handled;
	}

	public void setViewModel(DetailViewModel2 viewModel) {
		// Observes the new model as local field 0 and drops the registration on the previous one
		// before the field is replaced.
		this.updateRegistration(0, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			this.mDirtyFlags |= 1;
		}

		this.notifyPropertyChanged(17);
		// Schedules executeBindings rather than running it now, so several setters in a row lead
		// to one binding pass.
		super.requestRebind();
	}

	@Override
	public final void onClick(int id, View view) {
		// Id 1 toggles translation and id 2 toggles the like. Both do nothing while no view model
		// is set.
		if (id != 1) {
			if (id == 2) {
				DetailViewModel2 viewModel = this.viewModel;
				if ((viewModel != null ? 1 : 0) != 0) {
					viewModel.requestLikeToggle();
				}
			}
		} else {
			DetailViewModel2 viewModel = this.viewModel;
			if ((viewModel != null ? 1 : 0) != 0) {
				viewModel.toggleTranslation();
			}
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Taking and clearing the flags under the lock means a change that arrives during this
			// pass sets fresh bits and triggers another pass, instead of being lost.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		DetailViewModel2 viewModel = this.viewModel;
		Float rating;
		String difficulty;
		String title;
		boolean durationMissing;
		boolean hasCost;
		boolean difficultyMissing;
		Image authorAvatar;
		Drawable favoriteDrawable;
		int favoriteTint;
		String authorName;
		DiyMedia coverMedia;
		String duration;
		String formattedDate;
		boolean nameClickable;
		Integer translateLabel;
		int progressVisibility;
		// 0x1f covers all five input bits. When none is set, everything falls through to the
		// defaults in the else branch, and no view write below matches.
		if ((dirtyFlags & 0x1fL) != 0L) {
			if ((dirtyFlags & 0x13L) != 0L) {
				LiveData translateLabelLiveData;
				if (viewModel != null) {
					translateLabelLiveData = viewModel.getTranslateLabel();
				} else {
					translateLabelLiveData = null;
				}
				// Registration is refreshed on every pass, so if getTranslateLabel returns a
				// different LiveData the old one stops being observed, and null removes the
				// observer.
				this.updateLiveDataRegistration(1, translateLabelLiveData);
				if (translateLabelLiveData != null) {
					translateLabel = (Integer) translateLabelLiveData.getValue();
				} else {
					translateLabel = null;
				}
			} else {
				translateLabel = null;
			}

			// 0x15 means the view model, the project LiveData or a full invalidate changed. Only
			// then are the project fields reread.
			long diyDirty = dirtyFlags & 0x15L;
			if (diyDirty != 0L) {
				LiveData diyLiveData;
				if (viewModel != null) {
					diyLiveData = viewModel.getDiyLiveData();
				} else {
					diyLiveData = null;
				}
				this.updateLiveDataRegistration(2, diyLiveData);
				DiyProject diy;
				if (diyLiveData != null) {
					diy = (DiyProject) diyLiveData.getValue();
				} else {
					diy = null;
				}

				Boolean likedByUser;
				User author;
				if (diy != null) {
					duration = diy.getDuration();
					likedByUser = diy.getLikedByUser();
					rating = diy.getCost();
					author = diy.getAuthor();
					difficulty = diy.getDifficulty();
					coverMedia = diy.findCoverMedia();
					title = diy.getTitle();
				} else {
					title = null;
					duration = null;
					likedByUser = null;
					rating = null;
					author = null;
					difficulty = null;
					coverMedia = null;
				}

				durationMissing = duration == null;
				// safeUnbox turns a null liked value into false, so an unknown state shows the
				// border icon with the black tint.
				boolean userLiked = ViewDataBinding.safeUnbox(likedByUser);
				hasCost = rating != null;
				difficultyMissing = difficulty == null;
				if (diyDirty != 0L) {
					if (durationMissing) {
						dirtyFlags |= 67108864L;
					} else {
						dirtyFlags |= 33554432L;
					}
				}

				if ((dirtyFlags & 0x15L) != 0L) {
					if (userLiked) {
						dirtyFlags |= 4194304L | 16777216L;
					} else {
						dirtyFlags |= 2097152L | 8388608L;
					}
				}

				if ((dirtyFlags & 0x15L) != 0L) {
					if (hasCost) {
						// These four bits are exactly the ones in the 0x10044100 mask below, so
						// the cost thresholds are evaluated only when the project has a cost.
						dirtyFlags |= 256L | 16384L | 262144L | 268435456L;
					} else {
						dirtyFlags |= 128L | 8192L | 131072L | 134217728L;
					}
				}

				if ((dirtyFlags & 0x15L) != 0L) {
					if (difficultyMissing) {
						// Bit 0x800 gates the capitalization step further down, so it runs only
						// when a difficulty string exists.
						dirtyFlags |= 4096L;
					} else {
						dirtyFlags |= 2048L;
					}
				}

				if (author != null) {
					authorAvatar = author.getAvatar();
					authorName = author.getDisplayName();
				} else {
					authorAvatar = null;
					authorName = null;
				}

				// The icon and the tint follow the same liked flag: accent colour with the filled
				// icon, black with the border icon.
				favoriteDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.menuButton.getContext(), userLiked ? R.drawable.ic_favorite_black_24dp : R.drawable.baseline_favorite_border_black_24);
				favoriteTint = ViewDataBinding.getColorFromResource(this.menuButton, userLiked ? R.color.colorAccent : R.color.colorThemeBlack);
			} else {
				authorAvatar = null;
				favoriteDrawable = null;
				title = null;
				duration = null;
				rating = null;
				authorName = null;
				difficulty = null;
				coverMedia = null;
				favoriteTint = 0;
				durationMissing = false;
				hasCost = false;
				difficultyMissing = false;
			}

			if ((dirtyFlags & 0x11L) != 0L && viewModel != null) {
				formattedDate = viewModel.getFormattedDate();
			} else {
				formattedDate = null;
			}

			// 0x19 means the view model, the translated-state LiveData or a full invalidate
			// changed.
			long translatedDirty = dirtyFlags & 0x19L;
			if (translatedDirty != 0L) {
				LiveData translatedStateLiveData;
				if (viewModel != null) {
					translatedStateLiveData = viewModel.getTranslatedState();
				} else {
					translatedStateLiveData = null;
				}
				this.updateLiveDataRegistration(3, translatedStateLiveData);
				boolean translated = ViewDataBinding.safeUnbox(translatedStateLiveData != null ? (Boolean) translatedStateLiveData.getValue() : null);
				if (translatedDirty != 0L) {
					if (translated) {
						dirtyFlags |= 1073741824L;
					} else {
						dirtyFlags |= 536870912L;
					}
				}

				nameClickable = !translated;
				// 0 and 8 are View.VISIBLE and View.GONE, so the list container shows only while
				// the content is translated. The translate action is clickable only while it is
				// not.
				progressVisibility = translated ? 0 : 8;
			} else {
				progressVisibility = 0;
				nameClickable = false;
			}
		} else {
			translateLabel = null;
			authorAvatar = null;
			favoriteDrawable = null;
			title = null;
			duration = null;
			formattedDate = null;
			authorName = null;
			coverMedia = null;
			rating = null;
			difficulty = null;
			progressVisibility = 0;
			favoriteTint = 0;
			nameClickable = false;
			durationMissing = false;
			hasCost = false;
			difficultyMissing = false;
		}

		boolean costAtLeastOne;
		boolean costAtLeastFour;
		boolean costAtLeastTwo;
		boolean costAtLeastThree;
		// Each threshold also needs its own bit from the hasCost branch. For a cost of 2.5, one
		// and two are true and three and four are false. A null cost unboxes to 0, but the bits
		// are absent in that case anyway.
		if ((dirtyFlags & 0x10044100L) != 0L) {
			float costNumber = ViewDataBinding.safeUnbox(rating);
			costAtLeastOne = (dirtyFlags & 0x10000000L) != 0L && costNumber >= 1.0F;
			costAtLeastFour = (dirtyFlags & 0x40000L) != 0L && costNumber >= 4.0F;
			costAtLeastTwo = (dirtyFlags & 0x4000L) != 0L && costNumber >= 2.0F;
			costAtLeastThree = (dirtyFlags & 0x100L) != 0L && costNumber >= 3.0F;
		} else {
			costAtLeastFour = false;
			costAtLeastTwo = false;
			costAtLeastOne = false;
			costAtLeastThree = false;
		}

		// difficulty with its first letter upper case and the rest lower case
		String capitalizedDifficulty;
		// For example, "mEDIUM" gives lower "medium" and upper "MEDIUM", and 'M' joined with
		// "edium" yields "Medium".
		if ((dirtyFlags & 0x800L) != 0L) {
			String difficultyLower;
			String difficultyUpper;
			if (difficulty != null) {
				difficultyLower = difficulty.toLowerCase();
				difficultyUpper = difficulty.toUpperCase();
			} else {
				difficultyLower = null;
				difficultyUpper = null;
			}

			String difficultyRest = difficultyLower != null ? difficultyLower.substring(1) : null;
			capitalizedDifficulty = (difficultyUpper != null ? difficultyUpper.charAt(0) : '\0') + difficultyRest;
		} else {
			capitalizedDifficulty = null;
		}

		long diyDirty = dirtyFlags & 0x15L;
		// A missing duration becomes an empty string so the text view is cleared. null only
		// appears when the project views are not written at all.
		String durationText = diyDirty != 0L ? durationMissing ? "" : duration : null;
		String difficultyText;
		Drawable drawableCostFour;
		Drawable drawableCostOne;
		Drawable drawableCostThree;
		Drawable drawableCostTwo;
		if (diyDirty != 0L) {
			// Without a cost, every threshold is forced off, so all four icons use the off
			// drawable.
			if (!hasCost) {
				costAtLeastThree = false;
			}

			difficultyText = difficultyMissing ? "" : capitalizedDifficulty;
			if (!hasCost) {
				costAtLeastTwo = false;
			}

			if (!hasCost) {
				costAtLeastFour = false;
			}

			if (!hasCost) {
				costAtLeastOne = false;
			}

			if (diyDirty != 0L) {
				dirtyFlags |= costAtLeastThree ? 64L : 32L;
			}

			if ((dirtyFlags & 0x15L) != 0L) {
				dirtyFlags |= costAtLeastTwo ? 1024L : 512L;
			}

			if ((dirtyFlags & 0x15L) != 0L) {
				dirtyFlags |= costAtLeastFour ? 1048576L : 524288L;
			}

			if ((dirtyFlags & 0x15L) != 0L) {
				dirtyFlags |= costAtLeastOne ? 65536L : 32768L;
			}

			// Icon n shows the on drawable when the cost is at least n. For example, a cost of 3
			// lights icons one to three and leaves icon four off.
			Context imageThreeContext = this.ivPhotos3.getContext();
			drawableCostThree = costAtLeastThree ? androidx.appcompat.content.res.AppCompatResources.getDrawable(imageThreeContext, R.drawable.ic_cost_on_16)
					: androidx.appcompat.content.res.AppCompatResources.getDrawable(imageThreeContext, R.drawable.ic_cost_off_16);
			if (costAtLeastTwo) {
				drawableCostTwo = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivPhotos2.getContext(), R.drawable.ic_cost_on_16);
			} else {
				drawableCostTwo = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivPhotos2.getContext(), R.drawable.ic_cost_off_16);
			}

			Context imageFourContext = this.ivPhotos4.getContext();
			drawableCostFour = costAtLeastFour ? androidx.appcompat.content.res.AppCompatResources.getDrawable(imageFourContext, R.drawable.ic_cost_on_16)
					: androidx.appcompat.content.res.AppCompatResources.getDrawable(imageFourContext, R.drawable.ic_cost_off_16);
			if (costAtLeastOne) {
				drawableCostOne = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivPhotos.getContext(), R.drawable.ic_cost_on_16);
			} else {
				drawableCostOne = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivPhotos.getContext(), R.drawable.ic_cost_off_16);
			}
		} else {
			drawableCostOne = null;
			drawableCostTwo = null;
			drawableCostThree = null;
			drawableCostFour = null;
			difficultyText = null;
		}

		// Every project-derived view is written together, including the null values from a missing
		// project, so stale content from an earlier project is cleared.
		if ((dirtyFlags & 0x15L) != 0L) {
			TextViewBindingAdapter.setText(this.titleView2, authorName);
			BindingAdapters.loadAvatar(this.authorImage, authorAvatar, R.drawable.avatar_placeholder);
			this.collapsingToolbarLayout.setTitle(title);
			BindingAdapters.loadVideoThumbnail(this.coverImage, coverMedia, R.drawable.professional_thumbnail_placeholder);
			ImageViewBindingAdapter.setImageDrawable(this.menuButton, favoriteDrawable);
			ImageViewBindingAdapter.setImageDrawable(this.ivPhotos, drawableCostOne);
			ImageViewBindingAdapter.setImageDrawable(this.ivPhotos2, drawableCostTwo);
			ImageViewBindingAdapter.setImageDrawable(this.ivPhotos3, drawableCostThree);
			ImageViewBindingAdapter.setImageDrawable(this.ivPhotos4, drawableCostFour);
			TextViewBindingAdapter.setText(this.toolbar, title);
			TextViewBindingAdapter.setText(this.toolbar11, difficultyText);
			TextViewBindingAdapter.setText(this.toolbar12, durationText);
			// setImageTintList exists only from API 21, so older devices keep the drawable's own
			// colour.
			if (ViewDataBinding.getBuildSdkInt() >= 21) {
				this.menuButton.setImageTintList(Converters.convertColorToColorStateList(favoriteTint));
			}
		}

		if ((dirtyFlags & 16L) != 0L) {
			// The like callback never changes, so it is attached only on a full invalidate, bit
			// 16.
			this.menuButton.setOnClickListener(this.mCallback2);
		}

		if ((dirtyFlags & 25L) != 0L) {
			this.listContainer.setVisibility(progressVisibility);
			// toolbar10 gets the translation callback only when nameClickable is true. Otherwise
			// its click handling is turned off.
			ViewBindingAdapter.setOnClick(this.toolbar10, this.mCallback1, nameClickable);
		}

		if ((dirtyFlags & 17L) != 0L) {
			TextViewBindingAdapter.setText(this.textView21, formattedDate);
		}

		if ((dirtyFlags & 19L) != 0L) {
			// translateLabel is an Integer resource id from the view model, and it may be null
			// when there is no LiveData or no value yet.
			BindingAdapters.setTextResource(this.toolbar10, translateLabel);
		}
	}
}
