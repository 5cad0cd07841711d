/*
 * Declares the views of a search results layout, plus a project view model slot. The views include
 * two chips, an apply button, a filter container, a round avatar image, an expand button and a
 * results list. They also include error and suggestion frames, a scroll view, title, subtitle and
 * count text, and an included contact buttons binding. The constructor forwards the component,
 * root and observable field count to ViewDataBinding and stores each argument unchanged in its
 * final field. Nothing in this class reads or writes the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel2.ProjectViewModel;

import com.google.android.material.chip.Chip;
import com.online.homify.views.other.ExpandButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SearchResultsBinding2 extends ViewDataBinding {

    // views
    public final Button applyButton;
    public final Chip chipFirst;
    public final Chip chipSecond;
    public final LinearLayout filterContainer;
    public final CircleImageView avatarImage;
    /**
     * Holds the nested binding of an included layout rather than a view, so its views are reached
     * through it.
     */
    public final ContactButtonsBinding filterBar;
    public final FrameLayout errorContainer;
    public final FrameLayout suggestionContainer;
    public final NestedScrollView scrollView;
    public final RecyclerView resultsList;
    public final ImageView iconImage;
    public final TextView countText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ExpandButton expandButton;

    // bindings
    protected ProjectViewModel viewModel;

    /**
     * Arguments arrive in a different order from the field declarations. A subclass must follow
     * this signature, where the filter bar binding comes second and the suggestion frame last.
     */
    protected SearchResultsBinding2(Object bindingComponent, View rootView, int localFieldCount,
            CircleImageView avatarImage, ContactButtonsBinding filterBar, Chip chipFirst,
            Chip chipSecond, Button applyButton, RecyclerView resultsList,
            FrameLayout errorContainer, TextView titleText, TextView subtitleText,
            LinearLayout filterContainer, ExpandButton expandButton, ImageView iconImage,
            TextView countText, NestedScrollView scrollView, FrameLayout suggestionContainer) {
        super(bindingComponent, rootView, localFieldCount);
        this.avatarImage = avatarImage;
        this.filterBar = filterBar;
        this.chipFirst = chipFirst;
        this.chipSecond = chipSecond;
        this.applyButton = applyButton;
        this.resultsList = resultsList;
        this.errorContainer = errorContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.filterContainer = filterContainer;
        this.expandButton = expandButton;
        this.iconImage = iconImage;
        this.countText = countText;
        this.scrollView = scrollView;
        this.suggestionContainer = suggestionContainer;
    }
}
