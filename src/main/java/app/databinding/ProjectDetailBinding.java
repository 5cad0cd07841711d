/*
 * Base binding for a project detail screen. It stores twenty-seven view references and an optional
 * DetailViewModel2 for a subclass to bind. The constructor passes the binding component, root and
 * LiveData slot count to ViewDataBinding, then assigns each view to its final field once. Field
 * names do not always match their types, so go by the declared types: titleView is a TabLayout,
 * toolbar is a TextView, and toolbar13 is a ViewPager2.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ProjectDetailBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Null until a subclass assigns it; subclasses read it while binding.
     */
    @Nullable
    protected app.viewmodel2.DetailViewModel2 viewModel;

    /**
     * Arguments are matched by position, not by name. Several parameters share a type, such as the
     * four ImageViews ivPhotos to ivPhotos4 and the TextViews toolbar10 to toolbar12, so swapping
     * two of them would still compile but would point fields at the wrong views.
     */
    protected ProjectDetailBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBar
            , android.widget.TextView titleView2
            , de.hdodenhof.circleimageview.CircleImageView authorImage
            , android.widget.ImageButton backButton
            , androidx.constraintlayout.widget.ConstraintLayout collapsingToolbar
            , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , android.widget.ImageView coverImage
            , jp.wasabeef.richeditor.RichEditor desc
            , android.widget.ImageButton menuButton
            , androidx.constraintlayout.widget.Guideline guideline
            , androidx.constraintlayout.widget.Guideline guideline2
            , android.widget.ImageView ivPhotos
            , android.widget.ImageView ivPhotos2
            , android.widget.ImageView ivPhotos3
            , android.widget.ImageView ivPhotos4
            , android.widget.LinearLayout ivProfile
            , android.widget.ProgressBar listContainer
            , android.widget.TextView textView21
            , com.online.homify.views.other.RichTextButtons textView24
            , com.google.android.material.tabs.TabLayout titleView
            , android.widget.TextView toolbar
            , androidx.appcompat.widget.Toolbar toolbar1
            , android.widget.TextView toolbar10
            , android.widget.TextView toolbar11
            , android.widget.TextView toolbar12
            , androidx.viewpager2.widget.ViewPager2 toolbar13
    ) {
        // The superclass must be initialised first; every view field is assigned after it and
        // never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.titleView2 = titleView2;
        this.authorImage = authorImage;
        this.backButton = backButton;
        this.collapsingToolbar = collapsingToolbar;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.coverImage = coverImage;
        this.desc = desc;
        this.menuButton = menuButton;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.ivPhotos = ivPhotos;
        this.ivPhotos2 = ivPhotos2;
        this.ivPhotos3 = ivPhotos3;
        this.ivPhotos4 = ivPhotos4;
        this.ivProfile = ivProfile;
        this.listContainer = listContainer;
        this.textView21 = textView21;
        this.textView24 = textView24;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.toolbar1 = toolbar1;
        this.toolbar10 = toolbar10;
        this.toolbar11 = toolbar11;
        this.toolbar12 = toolbar12;
        this.toolbar13 = toolbar13;
    }
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final android.widget.TextView titleView2;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView authorImage;
    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout collapsingToolbar;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final android.widget.ImageView coverImage;
    /**
     * A RichEditor rather than a plain text view, so its content is set through that library's
     * editor.
     */
    @NonNull
    public final jp.wasabeef.richeditor.RichEditor desc;
    @NonNull
    public final android.widget.ImageButton menuButton;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline2;
    @NonNull
    public final android.widget.ImageView ivPhotos;
    @NonNull
    public final android.widget.ImageView ivPhotos2;
    @NonNull
    public final android.widget.ImageView ivPhotos3;
    @NonNull
    public final android.widget.ImageView ivPhotos4;
    /**
     * Declared as a LinearLayout, so only layout-container operations apply to it.
     */
    @NonNull
    public final android.widget.LinearLayout ivProfile;
    /**
     * Declared as a ProgressBar despite its name.
     */
    @NonNull
    public final android.widget.ProgressBar listContainer;
    @NonNull
    public final android.widget.TextView textView21;
    /**
     * Declared as a RichTextButtons view rather than a TextView.
     */
    @NonNull
    public final com.online.homify.views.other.RichTextButtons textView24;
    @NonNull
    public final com.google.android.material.tabs.TabLayout titleView;
    @NonNull
    public final android.widget.TextView toolbar;
    /**
     * The Toolbar widget itself; toolbar, toolbar10, toolbar11 and toolbar12 are TextViews.
     */
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar1;
    @NonNull
    public final android.widget.TextView toolbar10;
    @NonNull
    public final android.widget.TextView toolbar11;
    @NonNull
    public final android.widget.TextView toolbar12;
    /**
     * The ViewPager2 for paged content, typically paired with the TabLayout held in titleView.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 toolbar13;
}
