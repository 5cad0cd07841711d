/*
 * Abstract data-binding base that exposes a details screen's guideline and text views as final
 * public fields. A subclass finds the views and passes them to the constructor once, and then
 * fills them itself; this class holds no variables and writes no content.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

public abstract class DetailsBindingBase extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull

    public final Guideline guideline;
    @NonNull

    public final TextView dateView;
    @NonNull

    public final TextView timeView;
    @NonNull

    public final TextView priceView;
    @NonNull

    public final TextView locationView;
    @NonNull

    public final TextView ratingView;
    @NonNull

    public final TextView countView;
    @NonNull

    public final TextView nameView;
    @NonNull

    public final TextView addressView;
    @NonNull

    public final TextView categoryView;


    /**
     * Each argument is stored unchanged in the field of the same name. All but the guideline share
     * the TextView type, so a subclass passing them in the wrong order would leave fields pointing
     * at the wrong widgets without any type error.
     */
    protected DetailsBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , Guideline guideline
        , TextView dateView
        , TextView timeView
        , TextView priceView
        , TextView locationView
        , TextView ratingView
        , TextView countView
        , TextView nameView
        , TextView addressView
        , TextView categoryView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.dateView = dateView;
        this.timeView = timeView;
        this.priceView = priceView;
        this.locationView = locationView;
        this.ratingView = ratingView;
        this.countView = countView;
        this.nameView = nameView;
        this.addressView = addressView;
        this.categoryView = categoryView;
    }
}
