/*
 * Epoxy model that builds a ProfessionalCardView in code and feeds it a Professional, a favorite
 * flag taken from bookmark, and a click callback. The setters call onMutation before writing.
 * setProfessional must be called before addTo, because addTo checks bit 1 of assignedFlags. A
 * rebind against an earlier model of the same class pushes only the changed properties, in the
 * same order as a full bind. equals and hashCode compare exactly what bind pushes, which keeps
 * Epoxy's diffing and its post-add change checks in step. unbind removes the click callbacks so a
 * recycled card keeps none.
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
import com.online.homify.model.Professional;

import app.browse.ActionType;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.BitSet;

/**
 * A [ViewModel][com.airbnb.epoxy.EpoxyModel] for displaying [Professional] items.
 */
public class ResultProfessionalViewModel extends EpoxyModel<ProfessionalCardView>
        implements GeneratedModel<ProfessionalCardView>, ResultProfessionalModelBuilder {
    /**
     * Bit 1 records whether setProfessional was called; addTo requires it.
     */
    private final BitSet assignedFlags = new BitSet(3);
    /**
     * Listener slots. Equality and hashing see only whether each is null. The bound and unbound
     * listeners are called from handlePostBind and unbind.
     */
    private OnModelBoundListener<ResultProfessionalViewModel, ProfessionalCardView> onModelBoundListener;
    private OnModelUnboundListener<ResultProfessionalViewModel, ProfessionalCardView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<ResultProfessionalViewModel, ProfessionalCardView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<ResultProfessionalViewModel, ProfessionalCardView> onModelVisibilityChangedListener;
    /**
     * Reaches the view through setFavorite. The constructor sets it to false.
     */
    private boolean bookmark;
    private Professional professional;
    private Function1<? super ActionType, Unit> onClickListener;

    public ResultProfessionalViewModel() {
        super();
        this.bookmark = false;
        this.onClickListener = null;
    }

    /**
     * Full bind in the order professional, favorite, callbacks. It is used for a first bind or
     * when the previous model belongs to another class.
     */
    @Override
    public void bind(ProfessionalCardView view) {
        super.bind(view);
        view.bindProfessional(professional);
        view.setFavorite(bookmark);
        view.setClickListeners(onClickListener);
    }

    /**
     * Partial bind. Each value is checked against the previous model and pushed only on a
     * difference, following the same rules as equals.
     */
    @Override
    public void bind(ProfessionalCardView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof ResultProfessionalViewModel)) {
            bind(view);
            return;
        }
        ResultProfessionalViewModel that = (ResultProfessionalViewModel) previousModel;
        super.bind(view);
        // Skips bindProfessional when both values are null or the two Professionals are equal.
        if (professional != null ? !professional.equals(that.professional) : that.professional != null) {
            view.bindProfessional(professional);
        }
        if (bookmark != that.bookmark) {
            view.setFavorite(bookmark);
        }
        // Presence only: going from one non-null callback to another does not call
        // setClickListeners again.
        if ((onClickListener == null) != (that.onClickListener == null)) {
            view.setClickListeners(onClickListener);
        }
    }

    @Override
    public ResultProfessionalViewModel setBookmark(boolean bookmark) {
        onMutation();
        this.bookmark = bookmark;
        return this;
    }

    /**
     * Throws IllegalArgumentException on null before the flag or the field changes, so a failed
     * call leaves the model as it was.
     */
    @Override
    public ResultProfessionalViewModel setProfessional(Professional professional) {
        if (professional == null) {
            throw new IllegalArgumentException("bindProfessional cannot be null");
        }
        assignedFlags.set(1);
        onMutation();
        this.professional = professional;
        return this;
    }

    /**
     * The card is built without a layout resource and wraps its content in both directions.
     */
    @Override
    public ProfessionalCardView buildView(ViewGroup parent) {
        ProfessionalCardView view = new ProfessionalCardView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * The bound listener is called first, so a model mutated inside that listener still fails the
     * unchanged-since-added check.
     */
    @Override
    public void handlePostBind(ProfessionalCardView object, int position) {
        OnModelBoundListener<ResultProfessionalViewModel, ProfessionalCardView> listener = onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Null is allowed. Any two non-null callbacks compare equal in equals and hashCode.
     */
    @Override
    public ResultProfessionalViewModel setOnClick(Function1<? super ActionType, Unit> onClick) {
        onMutation();
        this.onClickListener = onClick;
        return this;
    }

    /**
     * After the unbound listener runs, the callbacks are set to null so a reused card cannot fire
     * this model's callback.
     */
    @Override
    public void unbind(ProfessionalCardView view) {
        super.unbind(view);
        OnModelUnboundListener<ResultProfessionalViewModel, ProfessionalCardView> listener = onModelUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
        view.setClickListeners(null);
    }

    /**
     * Always throws, since buildView supplies the view.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Runs the base check first, then listener presence, bookmark, Professional equality and
     * callback presence. Example: two models with equal ids and Professionals, both with bookmark
     * false and both with null callbacks, are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResultProfessionalViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ResultProfessionalViewModel that = (ResultProfessionalViewModel) obj;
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
        if (bookmark != that.bookmark) {
            return false;
        }
        if (professional != null ? !professional.equals(that.professional) : that.professional != null) {
            return false;
        }
        if ((onClickListener == null) != (that.onClickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Spans the full row. With spanCount 2, the card always takes both columns.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    /**
     * Hashes the same fields equals compares. Listeners and the callback count only as 1 when
     * present and 0 when absent.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (bookmark ? 1 : 0);
        result = 31 * result + (professional != null ? professional.hashCode() : 0);
        result = 31 * result + (onClickListener == null ? 0 : 1);
        return result;
    }

    /**
     * 0 stands in for a layout id, which this model does not have.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Adds the model and runs debug validation, then throws IllegalStateException when no
     * Professional was ever set.
     */
    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for bindProfessional");
        }
    }

    /**
     * Returns this type so calls to setProfessional and the other setters can follow.
     */
    @Override
    public ResultProfessionalViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * Shows the bookmark and the Professional; the callback is not printed.
     */
    @Override
    public String toString() {
        return "ResultProfessionalViewModel_{" +
                "bindBookmark_Boolean=" + bookmark +
                ", bindProfessional_Professional=" + professional +
                "}" + super.toString();
    }

    /**
     * Checked before bind, so a model changed after being added fails before the view is touched.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ProfessionalCardView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ResultProfessionalViewModel id(long id) {
        super.id(id);
        return this;
    }
}
