/*
 * Epoxy model that builds an ArticleCardView in code and pushes a bookmark flag, an Article and a
 * click callback into it. Callers chain setBookmark, setMagazine and setOnClick, each of which
 * calls onMutation first, and must set a magazine before addTo accepts the model. When a view is
 * rebound against an earlier model of the same class, only the properties that differ are pushed.
 * equals and hashCode cover the same properties that bind pushes, so Epoxy's diffing and its check
 * that a model has not changed since being added both see every bound value. unbind detaches the
 * click callback before the view is reused.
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
import com.online.homify.model.Article;

import app.browse.ActionType;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.BitSet;

/**
 * A [ViewModel][com.airbnb.epoxy.EpoxyModel] for displaying magazine items.
 */
public class ResultMagazineViewModel extends EpoxyModel<ArticleCardView> implements GeneratedModel<ArticleCardView>, ResultMagazineModelBuilder {
    /**
     * Bit 1 records whether setMagazine was called; addTo checks it before the model may be added to a
     * controller.
     */
    private final BitSet assignedFlags = new BitSet(3);
    /**
     * Epoxy listener slots. Only whether each one is null enters equals and hashCode. The bound
     * listener is invoked from handlePostBind and the unbound one from unbind.
     */
    private OnModelBoundListener<ResultMagazineViewModel, ArticleCardView> onModelBoundListener;
    private OnModelUnboundListener<ResultMagazineViewModel, ArticleCardView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<ResultMagazineViewModel, ArticleCardView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<ResultMagazineViewModel, ArticleCardView> onModelVisibilityChangedListener;
    /**
     * The constructor sets this to false, so a model whose bookmark was never set still binds a
     * definite value.
     */
    private boolean bookmark;
    private Article magazine;
    private Function1<? super ActionType, Unit> onClickListener;

    public ResultMagazineViewModel() {
        super();
        this.bookmark = false;
        this.onClickListener = null;
    }

    /**
     * Pushes all three properties. This runs on a first bind and whenever the previous model is of
     * another class.
     */
    @Override
    public void bind(ArticleCardView view) {
        super.bind(view);
        view.setBookmark(bookmark);
        view.setMagazine(magazine);
        view.setClickListener(onClickListener);
    }

    /**
     * Diff-based rebind: each property is compared with the previous model's value and pushed only
     * when it differs, using the same checks as equals.
     */
    @Override
    public void bind(ArticleCardView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof ResultMagazineViewModel)) {
            bind(view);
            return;
        }
        ResultMagazineViewModel that = (ResultMagazineViewModel) previousModel;
        // Calls the base bind directly rather than bind(view), so the full property push is skipped.
        super.bind(view);
        if (bookmark != that.bookmark) {
            view.setBookmark(bookmark);
        }
        // Null-safe comparison. If both values are null, or the two Articles are equal,
        // setMagazine on the view is skipped.
        if (magazine != null ? !magazine.equals(that.magazine) : that.magazine != null) {
            view.setMagazine(magazine);
        }
        // Only a switch between null and non-null counts as a change here. Replacing one non-null
        // callback with another leaves the view's callback as it was.
        if ((onClickListener == null) != (that.onClickListener == null)) {
            view.setClickListener(onClickListener);
        }
    }

    /**
     * onMutation() runs before the change so the base class can check whether mutating now is allowed.
     */
    @Override
    public ResultMagazineViewModel setBookmark(boolean bookmark) {
        onMutation();
        this.bookmark = bookmark;
        return this;
    }

    /**
     * No layout resource is involved, which matches getDefaultLayout. The card wraps its content
     * in both directions.
     */
    @Override
    public ArticleCardView buildView(ViewGroup parent) {
        ArticleCardView view = new ArticleCardView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * The bound listener runs before validation, so the unchanged-since-added check also catches a
     * listener that mutates the model.
     */
    @Override
    public void handlePostBind(ArticleCardView object, int position) {
        OnModelBoundListener<ResultMagazineViewModel, ArticleCardView> listener = onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Null is rejected before the flag or the field is touched, so bit 1 is set only by a non-null
     * assignment.
     */
    @Override
    public ResultMagazineViewModel setMagazine(Article magazine) {
        if (magazine == null) {
            throw new IllegalArgumentException("magazine cannot be null");
        }
        assignedFlags.set(1);
        onMutation();
        this.magazine = magazine;
        return this;
    }

    /**
     * Null is accepted and clears the callback. equals and hashCode treat any two non-null
     * callbacks as alike.
     */
    @Override
    public ResultMagazineViewModel setOnClick(Function1<? super ActionType, Unit> onClick) {
        onMutation();
        this.onClickListener = onClick;
        return this;
    }

    /**
     * The card's click callback is cleared after the unbound listener runs, so a view reused for
     * another item keeps no callback from this model.
     */
    @Override
    public void unbind(ArticleCardView view) {
        super.unbind(view);
        OnModelUnboundListener<ResultMagazineViewModel, ArticleCardView> listener = onModelUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
        view.setClickListener(null);
    }

    /**
     * Always throws, because the view comes from buildView rather than from a layout resource.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Runs the base class's checks first, then compares listener presence, the bookmark, Article
     * equality and callback presence. Example: two models with equal ids and equal Articles, both
     * bookmarked, holding two different non-null callbacks, are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResultMagazineViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ResultMagazineViewModel that = (ResultMagazineViewModel) obj;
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
        if (magazine != null ? !magazine.equals(that.magazine) : that.magazine != null) {
            return false;
        }
        if ((onClickListener == null) != (that.onClickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * The item takes the whole row of a grid. With spanCount 3, the card occupies all 3 spans at
     * any position.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    /**
     * Mirrors equals field by field, so equal models hash alike. Each listener and the callback
     * contributes only 0 or 1, for absent or present.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (bookmark ? 1 : 0);
        result = 31 * result + (magazine != null ? magazine.hashCode() : 0);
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
     * Hands the model to the controller and its debug validation, then throws
     * IllegalStateException if setMagazine was never called.
     */
    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setMagazine");
        }
    }

    /**
     * Narrows the return type so that a chain of this model's setters can start with id.
     */
    @Override
    public ResultMagazineViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * Lists only the bookmark and the Article; the click callback is left out.
     */
    @Override
    public String toString() {
        return "ResultMagazineViewModel_{" +
                "bookmark_Boolean=" + bookmark +
                ", magazine_Article=" + magazine +
                "}" + super.toString();
    }

    /**
     * Runs before bind, so a model changed after being added is reported before any of its
     * properties reaches the view.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ArticleCardView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ResultMagazineViewModel id(long id) {
        super.id(id);
        return this;
    }
}
