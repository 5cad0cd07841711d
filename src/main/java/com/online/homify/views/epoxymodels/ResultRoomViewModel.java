/*
 * Epoxy model that builds a ThumbnailCardView in code and binds an Image and a click callback to
 * it. Both setters call onMutation before writing, and neither value is required, so addTo only
 * adds the model and runs debug validation. A rebind against an earlier model of the same class
 * pushes the callback and the image only when they differ from that model's values. equals and
 * hashCode compare the same values, so Epoxy's diffing and its check that nothing changed since
 * the model was added agree with what bind pushes. unbind clears the click callback before the
 * view is reused.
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
import com.online.homify.model.Image;

import app.browse.ActionType;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * A [ViewModel][com.airbnb.epoxy.EpoxyModel] for displaying [Image] items.
 */
public class ResultRoomViewModel extends EpoxyModel<ThumbnailCardView>
        implements GeneratedModel<ThumbnailCardView>, ResultRoomModelBuilder {
    /**
     * Listener slots that count in equality and hashing only by whether they are null. The bound
     * and unbound ones run from handlePostBind and unbind.
     */
    private OnModelBoundListener<ResultRoomViewModel, ThumbnailCardView> onModelBoundListener;
    private OnModelUnboundListener<ResultRoomViewModel, ThumbnailCardView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<ResultRoomViewModel, ThumbnailCardView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<ResultRoomViewModel, ThumbnailCardView> onModelVisibilityChangedListener;
    /**
     * Null until setImage is called, and it may stay null. A null image is still passed to the
     * view on a full bind.
     */
    private Image image;
    private Function1<? super ActionType, Unit> onClickListener;

    public ResultRoomViewModel() {
        super();
        this.image = null;
        this.onClickListener = null;
    }

    /**
     * Pushes the callback first, then the image. Used for a first bind or when the previous model
     * is of another class.
     */
    @Override
    public void bind(ThumbnailCardView view) {
        super.bind(view);
        view.setClickListener(onClickListener);
        view.setImage(image);
    }

    /**
     * Compares against the previous model and pushes only what changed, following the rules in
     * equals.
     */
    @Override
    public void bind(ThumbnailCardView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof ResultRoomViewModel)) {
            bind(view);
            return;
        }
        ResultRoomViewModel that = (ResultRoomViewModel) previousModel;
        super.bind(view);
        // Only a change between null and non-null re-sends the callback. A different non-null
        // callback is not pushed.
        if ((onClickListener == null) != (that.onClickListener == null)) {
            view.setClickListener(onClickListener);
        }
        // Null-safe: both null, or equal Images, means setImage on the view is skipped.
        if (image != null ? !image.equals(that.image) : that.image != null) {
            view.setImage(image);
        }
    }

    /**
     * The thumbnail is built in code and wraps its content in both directions.
     */
    @Override
    public ThumbnailCardView buildView(ViewGroup parent) {
        ThumbnailCardView view = new ThumbnailCardView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * The bound listener runs before the check, so a mutation made inside that listener is caught.
     */
    @Override
    public void handlePostBind(ThumbnailCardView object, int position) {
        OnModelBoundListener<ResultRoomViewModel, ThumbnailCardView> listener = onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Accepts null, unlike the magazine and professional setters; addTo does not require an image.
     */
    @Override
    public ResultRoomViewModel setImage(Image image) {
        onMutation();
        this.image = image;
        return this;
    }

    /**
     * Accepts null. Any two non-null callbacks count as equal for diffing.
     */
    @Override
    public ResultRoomViewModel setOnClick(Function1<? super ActionType, Unit> onClick) {
        onMutation();
        this.onClickListener = onClick;
        return this;
    }

    /**
     * Nulls the view's callback after the unbound listener, so a recycled thumbnail cannot fire
     * this model's action.
     */
    @Override
    public void unbind(ThumbnailCardView view) {
        super.unbind(view);
        OnModelUnboundListener<ResultRoomViewModel, ThumbnailCardView> listener = onModelUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
        view.setClickListener(null);
    }

    /**
     * Always throws; the view comes from buildView.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Runs the base class's checks first, then listener presence, Image equality and callback
     * presence. Example: two models with the same id, both with a null image and a non-null
     * callback, are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResultRoomViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ResultRoomViewModel that = (ResultRoomViewModel) obj;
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
        if (image != null ? !image.equals(that.image) : that.image != null) {
            return false;
        }
        if ((onClickListener == null) != (that.onClickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Fills the row: with spanCount 4 the thumbnail takes all 4 spans.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    /**
     * Follows equals, so equal models hash alike. The callback and listeners contribute 1 when
     * present and 0 when absent.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (onClickListener == null ? 0 : 1);
        return result;
    }

    /**
     * This model has no layout id, so 0 is returned in its place.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Unlike the magazine and professional models, this performs no required-value check.
     */
    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    /**
     * Covariant return so that chaining into setImage works.
     */
    @Override
    public ResultRoomViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * Prints only the image.
     */
    @Override
    public String toString() {
        return "ResultRoomViewModel_{" +
                "image_Image=" + image +
                "}" + super.toString();
    }

    /**
     * Reports a change made after add before bind touches the view.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ThumbnailCardView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ResultRoomViewModel id(long id) {
        super.id(id);
        return this;
    }
}
