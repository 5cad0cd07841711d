/*
 * Epoxy model that creates a ViewAllView in code and binds only a click callback to it. setOnClick
 * calls onMutation before writing, and addTo requires no value. Because the callback is compared
 * only by presence, a rebind against an earlier model of the same class calls setClickListener
 * only when the callback goes from null to non-null or back. equals and hashCode consist of
 * presence checks for the callback and the four listeners on top of the base class's values.
 * unbind clears the callback so a recycled view keeps none from this model.
 */
package com.online.homify.views.epoxymodels;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

import app.browse.ActionType;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * A [ViewModel][com.airbnb.epoxy.EpoxyModel] for "View All" taps.
 */
public class ResultViewAllViewModel extends EpoxyModel<ViewAllView>
        implements GeneratedModel<ViewAllView>, ResultViewAllModelBuilder {
    /**
     * Listener slots. Only their presence affects equality and hashing. The bound and unbound ones
     * are called from handlePostBind and unbind.
     */
    private OnModelBoundListener<ResultViewAllViewModel, ViewAllView> onModelBoundListener;
    private OnModelUnboundListener<ResultViewAllViewModel, ViewAllView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<ResultViewAllViewModel, ViewAllView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<ResultViewAllViewModel, ViewAllView> onModelVisibilityChangedListener;
    /**
     * The only bound property. Null by default.
     */
    private Function1<? super ActionType, Unit> onClickListener;

    public ResultViewAllViewModel() {
        super();
        this.onClickListener = null;
    }

    /**
     * Full bind, used for a first bind or when the previous model is of another class.
     */
    @Override
    public void bind(ViewAllView view) {
        super.bind(view);
        view.setClickListener(onClickListener);
    }

    /**
     * Partial bind based on callback presence alone. Two models that both hold a non-null callback
     * cause no push, even if the callbacks differ.
     */
    @Override
    public void bind(ViewAllView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof ResultViewAllViewModel)) {
            bind(view);
            return;
        }
        ResultViewAllViewModel that = (ResultViewAllViewModel) previousModel;
        super.bind(view);
        if ((onClickListener == null) != (that.onClickListener == null)) {
            view.setClickListener(onClickListener);
        }
    }

    /**
     * Full parent width with wrapped height, built without a layout resource.
     */
    @Override
    public ViewAllView buildView(ViewGroup parent) {
        ViewAllView view = new ViewAllView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * The listener runs before the check, so a mutation made inside it is reported.
     */
    @Override
    public void handlePostBind(ViewAllView object, int position) {
        OnModelBoundListener<ResultViewAllViewModel, ViewAllView> listener = onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Null is allowed and leaves the view with no callback on the next full bind.
     */
    @Override
    public ResultViewAllViewModel setOnClick(Function1<? super ActionType, Unit> onClick) {
        onMutation();
        this.onClickListener = onClick;
        return this;
    }

    /**
     * The callback is removed after the unbound listener runs, so the recycled view cannot invoke
     * this model's action.
     */
    @Override
    public void unbind(ViewAllView view) {
        super.unbind(view);
        OnModelUnboundListener<ResultViewAllViewModel, ViewAllView> listener = onModelUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
        view.setClickListener(null);
    }

    /**
     * Always throws; buildView supplies the view.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Beyond the base class's checks, every comparison here is a null-or-not test. So two
     * instances whose listeners and callback are present in the same pattern compare equal,
     * whichever callbacks they hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResultViewAllViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ResultViewAllViewModel that = (ResultViewAllViewModel) obj;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onClickListener == null) != (that.onClickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Spans the whole row: with spanCount 3, all 3 spans.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    /**
     * Each of the five presence terms adds 0 or 1 after multiplying by 31. With base hash h, only
     * a callback set gives 28629151·h + 1.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onClickListener == null ? 0 : 1);
        return result;
    }

    /**
     * 0 is returned in place of a layout id.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * No required-value check, since the callback is optional.
     */
    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    /**
     * Covariant return so that setOnClick can follow.
     */
    @Override
    public ResultViewAllViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * The braces stay empty because the only property, the callback, is not printed.
     */
    @Override
    public String toString() {
        return "ResultViewAllViewModel_{" +
                "}" + super.toString();
    }

    /**
     * Runs before bind, so a change made after add is reported before the view is updated.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewAllView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ResultViewAllViewModel id(long id) {
        super.id(id);
        return this;
    }
}
