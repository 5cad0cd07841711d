/*
 * Binds an article detail screen to a DetailViewModel. It maps the layout's 21 views and observes
 * five sources: the view model itself and four LiveData values it exposes. Each source owns one
 * bit of mDirtyFlags, and invalidateAll sets an extra bit that forces every view update. Setters
 * and change callbacks only set bits and request a rebind; executeBindings later reads and clears
 * the bits and refreshes only the views those bits touch. Two click callbacks send taps on
 * toolbarTitle and backButton back to the view model, and until a view model is set the views get
 * nulls and defaults.
 */
package app.databinding;

import android.view.View;

import com.online.homify.R;

/**
 * Also acts as the ClickListener.Listener for both click callbacks, so every tap arrives in
 * onClick with the source id 1 or 2 the callback was created with.
 */
public class ArticleDetailBinding extends AbstractCollapsingToolbarBinding implements callback.ClickListener.Listener {

    /**
     * No included layouts belong to this binding, so mapBindings gets null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps view ids that have no binding expression to indexes 11 to 20 of the bindings array;
     * views with expressions fill indexes 0 to 10, which mapBindings finds from the layout itself.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 11);
        sViewsWithIds.put(R.id.collapsingToolbar, 12);
        sViewsWithIds.put(R.id.label_written_by, 13);
        sViewsWithIds.put(R.id.container_author, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.nsv, 16);
        sViewsWithIds.put(R.id.the_whole_view, 17);
        sViewsWithIds.put(R.id.divider_written_by_comments, 18);
        sViewsWithIds.put(R.id.comment_label, 19);
        sViewsWithIds.put(R.id.comments_rv, 20);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback1 (source id 1) opens comments from toolbarTitle and mCallback2 (source id 2)
     * toggles the like from backButton; both are built once in the constructor and reused on every
     * rebind.
     */
    private final android.view.View.OnClickListener mCallback2;

    public ArticleDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 21-slot array with the views, which the private
        // constructor then casts and hands to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ArticleDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of local observable fields and must match ids 0 to 4 in onFieldChange
        // and the registration calls; each cast must match the view type at that index in the
        // layout, or construction throws ClassCastException.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[18]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            , (android.widget.TextView) bindings[2]
            );
        // Resets the tag of every view that carries a binding expression once it is mapped; the
        // unbound views at indexes 11 to 20 keep their tags.
        this.headerText.setTag(null);
        this.avatarImage.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.logoImage.setTag(null);
        this.titleText.setTag(null);
        this.backButton.setTag(null);
        this.secondaryList.setTag(null);
        this.progressBar.setTag(null);
        this.footerText.setTag(null);
        this.actionText.setTag(null);
        this.toolbarTitle.setTag(null);
        // Stores this binding on the root view's tag so it can be fetched later from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new callback.ClickListener(this, 1);
        mCallback2 = new callback.ClickListener(this, 2);
        // Marks everything dirty and schedules the first bind, so every view gets initial values
        // even before a view model is set.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x20, the everything bit, instead of OR-ing. Every update block in
     * executeBindings tests a mask that contains 0x20 (0x21, 0x23, 0x25, 0x29, 0x31 and 0x20
     * alone), so the next bind refreshes every view, including attaching the backButton listener,
     * which happens only on this bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * A pending bind exists whenever any dirty bit is set; the read uses the same lock that
     * setters and change callbacks use to write the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 17, the id setViewModel announces, is accepted; any other id returns false
     * to signal the variable is not part of this layout, and a wrong type for id 17 throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((app.viewmodel2.DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new view model as local field 0, replacing any earlier registration, then sets
     * bit 0x1. That bit is in every read mask (date, liked state, article, comments loading,
     * comment count), so all of them are re-read on the next bind. Null is allowed and makes the
     * next bind write nulls and defaults.
     */
    public void setViewModel(app.viewmodel2.DetailViewModel ViewModel) {
        updateRegistration(0, ViewModel);
         this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Sends a change from a registered source to its handler by local field id, and each handler
     * sets its own bit: 0 view model 0x1, 1 liked state 0x2, 2 article 0x4, 3 comments loading
     * 0x8, 4 comment count 0x10. Slot 1 is handled by onChangeLoading but holds the liked-state
     * LiveData registered in executeBindings. A true result makes the base class schedule a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.viewmodel2.DetailViewModel) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeArticle((androidx.lifecycle.LiveData<com.online.homify.model.Article>) object, fieldId);
            case 3 :
                return onChangeCommentsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeCommentCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change and sets the bit; any other id returns false and causes no
     * rebind. The four LiveData handlers below follow the same rule with their own bits.
     */
    private boolean onChangeViewModel(app.viewmodel2.DetailViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArticle(androidx.lifecycle.LiveData<com.online.homify.model.Article> Article, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> CommentsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentCount(androidx.lifecycle.LiveData<java.lang.Integer> CommentCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads mViewModel once into a local and skips the call when none is set, so a tap before
     * setViewModel does nothing.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                app.viewmodel2.DetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCommentsClick();
                }
                break;
            }
            case 2: {
                app.viewmodel2.DetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleLike();
                }
                break;
            }
        }
    }

    /**
     * The bits are copied and zeroed inside the lock, so a change arriving during this pass sets
     * fresh bits and schedules another pass instead of being lost. The first phase reads values
     * for each set mask; the second writes them, so a view is touched only when a source it
     * depends on, the view model or the everything bit changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.viewmodel2.DetailViewModel viewModel = mViewModel;
        java.lang.String viewModelPublicationDate = null;
        java.lang.Integer viewModelCommentCountValue = null;
        java.lang.String articleTitle = null;
        java.lang.String articleCreatorName = null;
        com.online.homify.model.Image articleCreatorAvatar = null;
        com.online.homify.model.Image articleRoomThumbnail = null;
        android.graphics.drawable.Drawable favoriteDrawable = null;
        int favoriteTint = 0;
        int viewModelCommentsLoadingViewGONEViewVISIBLE = 0;
        int viewModelCommentsLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelCommentsLoadingNot = false;

        // 0x3f is the union of all six bits, so any change enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {
            // The formatted date comes from a plain getter, not an observed value, so it is
            // refreshed only when the view model is replaced or invalidateAll runs.
            if ((dirtyFlags & 0x21L) != 0) {
                if (viewModel != null) {
                    viewModelPublicationDate = viewModel.getFormattedDate();
                }
            }
            // updateLiveDataRegistration ties field 1 to whatever LiveData the current view model
            // returns, dropping any earlier one; safeUnbox turns a null LiveData or null value
            // into false. True picks the filled icon with colorAccent tint, false the border icon
            // with colorThemeBlack.
            if ((dirtyFlags & 0x23L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFavorite = null;
                if (viewModel != null) {
                    viewModelFavorite = viewModel.getLikedState();
                }
                updateLiveDataRegistration(1, viewModelFavorite);
                boolean viewModelFavoriteBoxed = safeUnbox(viewModelFavorite != null ? viewModelFavorite.getValue() : null);
                if (viewModelFavoriteBoxed) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                favoriteDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.backButton.getContext(), viewModelFavoriteBoxed ? R.drawable.ic_favorite_black_24dp : R.drawable.baseline_favorite_border_black_24);
                favoriteTint = getColorFromResource(this.backButton, viewModelFavoriteBoxed ? R.color.colorAccent : R.color.colorThemeBlack);
            }
            // The null checks cascade: a missing view model, LiveData value, article, editor or
            // cover photo leaves the dependent name, title and images null, and the write phase
            // passes them on as they are.
            if ((dirtyFlags & 0x25L) != 0) {
                androidx.lifecycle.LiveData<com.online.homify.model.Article> viewModelArticle = null;
                com.online.homify.model.Article article = null;
                com.online.homify.model.User articleCreator = null;
                com.online.homify.model.Room articleRoom = null;
                if (viewModel != null) {
                    viewModelArticle = viewModel.getDetail();
                }
                updateLiveDataRegistration(2, viewModelArticle);
                if (viewModelArticle != null) {
                    article = viewModelArticle.getValue();
                }
                if (article != null) {
                    articleCreator = article.getEditor();
                    articleRoom = article.getCoverPhoto();
                    articleTitle = article.getTitle();
                }
                if (articleCreator != null) {
                    articleCreatorName = articleCreator.getDisplayName();
                    articleCreatorAvatar = articleCreator.getAvatar();
                }
                if (articleRoom != null) {
                    articleRoomThumbnail = articleRoom.getImage();
                }
            }
            // A null loading state counts as not loading, so titleText and secondaryList show, the
            // progress bar hides and toolbarTitle stays clickable.
            if ((dirtyFlags & 0x29L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCommentsLoading = null;
                if (viewModel != null) {
                    viewModelCommentsLoading = viewModel.getCommentsLoading();
                }
                updateLiveDataRegistration(3, viewModelCommentsLoading);
                boolean viewModelCommentsLoadingBoxed = safeUnbox(viewModelCommentsLoading != null ? viewModelCommentsLoading.getValue() : null);
                if (viewModelCommentsLoadingBoxed) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                // While comments load, titleText and secondaryList are hidden and the progress
                // bar is shown. Otherwise it is the reverse.
                viewModelCommentsLoadingViewGONEViewVISIBLE = viewModelCommentsLoadingBoxed ? android.view.View.GONE : android.view.View.VISIBLE;
                viewModelCommentsLoadingNot = !viewModelCommentsLoadingBoxed;
                viewModelCommentsLoadingViewVISIBLEViewGONE = viewModelCommentsLoadingBoxed ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The boxed Integer stays null when the view model or the LiveData value is missing,
            // and setCommentCount receives it unchanged.
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelCommentCount = null;
                if (viewModel != null) {
                    viewModelCommentCount = viewModel.getCommentCount();
                }
                updateLiveDataRegistration(4, viewModelCommentCount);
                if (viewModelCommentCount != null) {
                    viewModelCommentCountValue = viewModelCommentCount.getValue();
                }
            }
        }
        // The avatar and cover thumbnail adapters get their placeholder drawables along with an
        // image that may be null.
        if ((dirtyFlags & 0x25L) != 0) {
                // The creator name goes into the headerText view, and below, the publication date
                // goes into footerText.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, articleCreatorName);
                app.util.BindingAdapters.loadAvatar(this.avatarImage, articleCreatorAvatar, R.drawable.avatar_placeholder);
                app.util.BindingAdapters.loadThumbnail(this.logoImage, articleRoomThumbnail, R.drawable.professional_thumbnail_placeholder);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, articleTitle);
        }
        // Uses values computed under the same 0x29 mask above, so the three visibilities and the
        // click state change together.
        if ((dirtyFlags & 0x29L) != 0) {
                this.titleText.setVisibility(viewModelCommentsLoadingViewGONEViewVISIBLE);
                this.secondaryList.setVisibility(viewModelCommentsLoadingViewGONEViewVISIBLE);
                this.progressBar.setVisibility(viewModelCommentsLoadingViewVISIBLEViewGONE);
                // clickable only while comments are not loading
                androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.toolbarTitle, mCallback1, viewModelCommentsLoadingNot);
        }
        // The like listener depends on no data and is attached only on the everything bit; the
        // callback reads mViewModel at tap time, so it needs no reattaching when the view model
        // changes.
        if ((dirtyFlags & 0x20L) != 0) {
                this.backButton.setOnClickListener(mCallback2);
        }
        // Image tint lists exist only from API 21, so on older builds this code sets the icon
        // without applying the tint.
        if ((dirtyFlags & 0x23L) != 0) {
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.backButton, favoriteDrawable);
            if(getBuildSdkInt() >= 21) {
                    this.backButton.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(favoriteTint));
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelPublicationDate);
        }
        // The comment count is shown on toolbarTitle, the same view whose click opens comments.
        if ((dirtyFlags & 0x31L) != 0) {
                app.util.BindingAdapters.setCommentCount(this.toolbarTitle, viewModelCommentCountValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
