/*
 * Declares the views of a layout with an app bar, collapsing toolbar, list and overlay as final
 * fields. It also holds two bound values, mProfessional and mViewModel, and leaves how they are
 * set to subclasses through the abstract setters. A subclass must pass all fourteen views in
 * constructor order. The binding for the included contact layout is stored just like a view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfessionalProfileBaseBinding extends androidx.databinding.ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final CircleImageView profileImage;
    public final ProfessionalContactBaseBinding professionalContact;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView imageView;
    public final FrameLayout progressContainer;
    public final TextView titleText;
    public final LinearLayout linearLayout;
    public final TextView subtitleText;
    public final RecyclerView recyclerView;
    public final View divider;
    public final Toolbar toolbar;
    public final View sheetOverlay;
    /**
     * This class never assigns it, so getProfessional returns null until a subclass stores a
     * value.
     */
    protected com.online.homify.model.Project mProfessional;
    /**
     * It is likewise never assigned here, and no getter exposes it.
     */
    protected listeners.ProjectActionListener mViewModel;

    /**
     * Arguments are positional, and several are stored under other names: includeProfile becomes
     * professionalContact, progress becomes progressContainer, title becomes titleText and
     * subtitleContainer becomes divider.
     */
    protected ProfessionalProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout
            , CircleImageView profileImage
            , ProfessionalContactBaseBinding includeProfile
            , CollapsingToolbarLayout collapsingToolbar
            , CoordinatorLayout coordinatorLayout
            , ImageView imageView
            , FrameLayout progress
            , TextView title
            , LinearLayout linearLayout
            , TextView subtitleText
            , RecyclerView recyclerView
            , View subtitleContainer
            , Toolbar toolbar
            , View sheetOverlay
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.profileImage = profileImage;
        this.professionalContact = includeProfile;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.imageView = imageView;
        this.progressContainer = progress;
        this.titleText = title;
        this.linearLayout = linearLayout;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.divider = subtitleContainer;
        this.toolbar = toolbar;
        this.sheetOverlay = sheetOverlay;
    }

    /**
     * Subclasses decide how the value is stored and whether a rebind is scheduled.
     */
    public abstract void setProfessional(com.online.homify.model.Project professional);

    public abstract void setViewModel(listeners.ProjectActionListener viewModel);

    public com.online.homify.model.Project getProfessional() {
        return mProfessional;
    }
}
