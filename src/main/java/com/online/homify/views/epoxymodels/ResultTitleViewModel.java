/*
 * Epoxy model that creates a TitleView in code and binds one int, title, to it. setTitle calls
 * onMutation before writing, and nothing is required before addTo. A rebind against an earlier
 * model of the same class calls setTitle on the view only when the value differs. equals and
 * hashCode cover the title and listener presence, so diffing and Epoxy's post-add change checks
 * see the bound value. No click callback exists here, so unbind only notifies its listener.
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

/**
 * Epoxy model that shows a title.
 */
public class ResultTitleViewModel extends EpoxyModel<TitleView> implements GeneratedModel<TitleView>, ResultTitleModelBuilder {
    /**
     * Listener slots that enter equality and hashing only by whether they are null.
     */
    private OnModelBoundListener<ResultTitleViewModel, TitleView> onModelBoundListener;
    private OnModelUnboundListener<ResultTitleViewModel, TitleView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<ResultTitleViewModel, TitleView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<ResultTitleViewModel, TitleView> onModelVisibilityChangedListener;
    /**
     * Starts at 0 through the constructor. It is passed as-is to TitleView.setTitle.
     */
    private int title;

    public ResultTitleViewModel() {
        super();
        this.title = 0;
    }

    /**
     * Full bind, used for a first bind or when the previous model is of another class.
     */
    @Override
    public void bind(TitleView view) {
        super.bind(view);
        view.setTitle(title);
    }

    /**
     * Rebind that pushes the title only when it differs from the previous model's value.
     */
    @Override
    public void bind(TitleView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof ResultTitleViewModel)) {
            bind(view);
            return;
        }
        ResultTitleViewModel that = (ResultTitleViewModel) previousModel;
        super.bind(view);
        if (title != that.title) {
            view.setTitle(title);
        }
    }

    /**
     * Unlike the card models, the width matches the parent, so the title spans the list's width
     * while its height wraps.
     */
    @Override
    public TitleView buildView(ViewGroup parent) {
        TitleView view = new TitleView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * The bound listener runs before the unchanged-since-added check, so a mutation made inside it
     * is caught.
     */
    @Override
    public void handlePostBind(TitleView object, int position) {
        OnModelBoundListener<ResultTitleViewModel, TitleView> listener = onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ResultTitleViewModel setTitle(int title) {
        onMutation();
        this.title = title;
        return this;
    }

    /**
     * There is no view state to clear here, only the unbound listener to notify.
     */
    @Override
    public void unbind(TitleView view) {
        super.unbind(view);
        OnModelUnboundListener<ResultTitleViewModel, TitleView> listener = onModelUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
    }

    /**
     * Always throws; buildView supplies the view.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Runs the base class's checks, then compares listener presence and the title value.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResultTitleViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ResultTitleViewModel that = (ResultTitleViewModel) obj;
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
        if (title != that.title) {
            return false;
        }
        return true;
    }

    /**
     * Takes the full row: with spanCount 2, both spans.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    /**
     * Worked example: with base hash h, no listeners and title 5, four steps of multiplying by 31
     * give 923521·h, and the last gives 28629151·h + 5, with int overflow wrapping.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + title;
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
     * No required-value check; the title already defaults to 0.
     */
    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    /**
     * Covariant return so that setTitle can follow.
     */
    @Override
    public ResultTitleViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "ResultTitleViewModel_{" +
                "title_Int=" + title +
                "}" + super.toString();
    }

    /**
     * Fails on a post-add change before the view is touched.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, TitleView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ResultTitleViewModel id(long id) {
        super.id(id);
        return this;
    }
}
