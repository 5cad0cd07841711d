/*
 * Epoxy model that builds a NoSnapCarouselModel view in code and copies its carousel settings onto
 * it when bound. Setters store values and mark bits in changedProps. bind applies one padding
 * choice and one item-count choice based on those bits, and the two-argument bind compares with
 * the previous model so only changed settings reach a reused view. Models must be set before
 * addTo, and the hooks around binding check that the model was not changed after being added.
 */
package com.online.homify.views.epoxymodels;

import android.view.ViewGroup;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

import java.util.BitSet;
import java.util.List;

public class CarouselNoSnapModel extends EpoxyModel<NoSnapCarouselModel>
        implements GeneratedModel<NoSnapCarouselModel>, CarouselNoSnapBuilderInterface     {

    /**
     * Bits: 1 numViewsToShowOnScreen, 2 initialPrefetchItemCount, 3 paddingRes, 4 paddingDp, 5
     * padding, 6 models. Within 1–2 and within 3–5, the bind methods honour only the first bit
     * that is set.
     */
    private final BitSet changedProps = new BitSet(7);
    private boolean hasFixedSize_Boolean = false;
    private float numViewsToShowOnScreen_Float = 0.0f;
    private int initialPrefetchItemCount_Int = 0;
    private int paddingRes_Int = 0;
    /**
     * Initial value that bind passes to setPaddingDp when no padding bit is set.
     */
    private int paddingDp_Int = -1;
    private Carousel.Padding padding_Padding = null;
    private List<? extends EpoxyModel<?>> models_List;
    private OnModelBoundListener<CarouselNoSnapModel, NoSnapCarouselModel> onModelBoundListener_epoxyGeneratedModelCallback;
    private OnModelUnboundListener<CarouselNoSnapModel, NoSnapCarouselModel> onModelUnboundListener_epoxyGeneratedModelCallback;
    private OnModelVisibilityChangedListener<CarouselNoSnapModel, NoSnapCarouselModel> onModelVisibilityChangedListener_epoxyGeneratedModelCallback;
    private OnModelVisibilityStateChangedListener<CarouselNoSnapModel, NoSnapCarouselModel> onModelVisibilityStateChangedListener_epoxyGeneratedModelCallback;


    @Override
    public void bind(NoSnapCarouselModel object) {
        super.bind(object);
        // Padding priority is resource, then dp, then the Padding object, else the paddingDp_Int
        // default. For example, with only bit 5 set, setPadding receives padding_Padding.
        if (changedProps.get(3)) {
            object.setPaddingRes(paddingRes_Int);
        } else if (changedProps.get(4)) {
            object.setPaddingDp(paddingDp_Int);
        } else if (changedProps.get(5)) {
            object.setPadding(padding_Padding);
        } else {
            object.setPaddingDp(paddingDp_Int);
        }
        object.setHasFixedSize(hasFixedSize_Boolean);
        // With neither count bit set, numViewsToShowOnScreen is bound with its 0.0f default; with
        // only bit 2 set, only the prefetch count is bound.
        if (changedProps.get(1)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        } else if (changedProps.get(2)) {
            object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
        } else {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        }
        object.setModels(models_List);
    }

    @Override
    public void bind(NoSnapCarouselModel object, EpoxyModel lastModel) {
        // With no CarouselNoSnapModel to compare against, a full bind is done.
        if (!(lastModel instanceof CarouselNoSnapModel)) {
            bind(object);
            return;
        }
        CarouselNoSnapModel that = (CarouselNoSnapModel) lastModel;
        super.bind(object);
        if (changedProps.get(3)) {
            if (paddingRes_Int != that.paddingRes_Int) {
                object.setPaddingRes(paddingRes_Int);
            }
        } else if (changedProps.get(4)) {
            if (paddingDp_Int != that.paddingDp_Int) {
                object.setPaddingDp(paddingDp_Int);
            }
        } else if (changedProps.get(5)) {
            // If the previous model used another padding kind, the view's padding came from that
            // kind, so Padding is applied even when it is equal.
            if (that.changedProps.get(5)) {
                if (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) {
                    object.setPadding(padding_Padding);
                }
            } else {
                object.setPadding(padding_Padding);
            }
        } else if (that.changedProps.get(3) || that.changedProps.get(4) || that.changedProps
                .get(5)) {
            object.setPaddingDp(paddingDp_Int);
        }
        if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
            object.setHasFixedSize(hasFixedSize_Boolean);
        }
        if (changedProps.get(1)) {
            if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
                object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
            }
        } else if (changedProps.get(2)) {
            if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
                object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
            }
        } else if (that.changedProps.get(1) || that.changedProps.get(2)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        }
        // Null-safe comparison; models are rebound only when the lists differ by equals.
        if (models_List != null ? !models_List.equals(that.models_List) : that.models_List
                != null) {
            object.setModels(models_List);
        }
    }

    @Override
    public NoSnapCarouselModel buildView(ViewGroup parent) {
        NoSnapCarouselModel view = new NoSnapCarouselModel(parent.getContext());
        // Width matches the parent and height wraps the content; no layout resource is involved,
        // see getDefaultLayout.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(NoSnapCarouselModel object, int position) {
        OnModelBoundListener<CarouselNoSnapModel, NoSnapCarouselModel> listener = onModelBoundListener_epoxyGeneratedModelCallback;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Validation runs after the bound listener, so changes made during binding are detected
        // here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean shouldSaveViewState() {
        // True lets Epoxy save and restore the carousel's view state, such as scroll position,
        // when the view is recycled.
        return true;
    }

    /**
     * Default: false
     */
    public CarouselNoSnapModel setHasFixedSize(boolean hasFixedSize) {
        // hasFixedSize has no changedProps bit: full binds always apply it and diff binds compare
        // it.
        onMutation();
        hasFixedSize_Boolean = hasFixedSize;
        return this;
    }

    /**
     * Default: 0
     */
    public CarouselNoSnapModel setInitialPrefetchItemCount(int initialPrefetchItemCount) {
        // Switches the count group to prefetch. Bit 1 is cleared and the view count zeroed, so
        // equals and hashCode no longer see the old count.
        changedProps.set(2);
        changedProps.clear(1);
        numViewsToShowOnScreen_Float = 0;
        onMutation();
        initialPrefetchItemCount_Int = initialPrefetchItemCount;
        return this;
    }

    /**
     * Null is rejected here, and addTo throws if bit 6 was never set, so models are required.
     */
    public CarouselNoSnapModel setModels(List<? extends EpoxyModel<?>> models) {
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        changedProps.set(6);
        onMutation();
        models_List = models;
        return this;
    }

    @Override
    public void unbind(NoSnapCarouselModel object) {
        super.unbind(object);
        OnModelUnboundListener<CarouselNoSnapModel, NoSnapCarouselModel> listener = onModelUnboundListener_epoxyGeneratedModelCallback;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        // clear() runs after the unbound listener, so the listener gets the view before it is
        // cleared.
        object.clear();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // This check runs after super.addTo and the debug validation, so the model has already
        // been passed to the controller when it throws.
        if (!changedProps.get(6)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    protected int getDefaultLayout() {
        // Always throws, because buildView creates the view in code.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so in a grid the carousel fills its own row.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CarouselNoSnapModel)) return false;
        if (!super.equals(o)) return false;
        CarouselNoSnapModel that = (CarouselNoSnapModel) o;
        // Listeners count only by whether they are set, so two models with different non-null
        // listeners of the same kind can still compare equal.
        if ((onModelBoundListener_epoxyGeneratedModelCallback == null) != (that.onModelBoundListener_epoxyGeneratedModelCallback == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModelCallback == null) != (that.onModelUnboundListener_epoxyGeneratedModelCallback == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModelCallback == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModelCallback == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModelCallback == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModelCallback == null))
            return false;
        if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) return false;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0)
            return false;
        if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) return false;
        if (paddingRes_Int != that.paddingRes_Int) return false;
        if (paddingDp_Int != that.paddingDp_Int) return false;
        if (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null)
            return false;
        return models_List != null ? models_List.equals(that.models_List) : that.models_List == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModelCallback != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModelCallback != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModelCallback != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModelCallback != null ? 1 : 0);
        result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
        // Both 0.0f and -0.0f hash to 0 here, since -0.0f != +0.0f is false.
        result = 31 * result + (numViewsToShowOnScreen_Float != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
        result = 31 * result + initialPrefetchItemCount_Int;
        result = 31 * result + paddingRes_Int;
        result = 31 * result + paddingDp_Int;
        result = 31 * result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
        result = 31 * result + (models_List != null ? models_List.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CarouselNoSnapModel_{" +
                "hasFixedSize_Boolean=" + hasFixedSize_Boolean +
                ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float +
                ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int +
                ", paddingRes_Int=" + paddingRes_Int +
                ", paddingDp_Int=" + paddingDp_Int +
                ", padding_Padding=" + padding_Padding +
                ", models_List=" + models_List +
                "}" + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, NoSnapCarouselModel object, int position) {
        // Checks that the model was not changed between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Overridden only to return this type, so calls keep chaining on CarouselNoSnapModel.
     */
    @Override
    public CarouselNoSnapModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the id through EpoxyModel.id(CharSequence) and returns this type for chaining.
     */
    public CarouselNoSnapModel setIdString(CharSequence key) {
        super.id(key);
        return this;
    }
}
