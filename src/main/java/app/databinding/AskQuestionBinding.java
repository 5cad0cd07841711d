/*
 * Binds the ask-question form layout. The constructor collects eighteen view slots from the
 * inflated root, passes seventeen of them to FormBinding, and keeps the root CoordinatorLayout
 * itself. No view here takes its value from a binding expression, so a binding pass only clears
 * pending state. That state is mDirtyFlags: invalidateAll and view-model change callbacks set bits
 * in it, hasPendingBindings reports whether any bit is set, and executeBindings resets it to zero
 * under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.online.homify.R;

import app.viewmodel2.AskQuestionViewModel;

public class AskQuestionBinding extends FormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings fills. Slot 0 is the root, which
     * mapBindings finds without an ID, so numbering starts at 1. The casts in the private
     * constructor depend on these slot numbers, so changing a number here means changing the
     * matching cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.collapsingToolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.nsv, 5);
        sViewsWithIds.put(R.id.til_question, 6);
        sViewsWithIds.put(R.id.et_question, 7);
        sViewsWithIds.put(R.id.til_description, 8);
        sViewsWithIds.put(R.id.et_description, 9);
        sViewsWithIds.put(R.id.til_category, 10);
        sViewsWithIds.put(R.id.et_category, 11);
        sViewsWithIds.put(R.id.tv_media, 12);
        sViewsWithIds.put(R.id.rv_photos, 13);
        sViewsWithIds.put(R.id.btn_add_photo, 14);
        sViewsWithIds.put(R.id.tv_or, 15);
        sViewsWithIds.put(R.id.btn_video_link, 16);
        sViewsWithIds.put(R.id.btn_submit, 17);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x2,
     * the full-rebind bit. Bit 0x1 marks a change reported by the view model.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;

    public AskQuestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 must be one more than the highest slot index in sViewsWithIds, which is 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AskQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. The only one is field 0, the view model,
        // which matches the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[1]
            , (Button) bindings[14]
            , (Button) bindings[17]
            , (Button) bindings[16]
            , (CollapsingToolbarLayout) bindings[2]
            , (TextInputEditText) bindings[11]
            , (TextInputEditText) bindings[9]
            , (TextInputEditText) bindings[7]
            , (NestedScrollView) bindings[5]
            , (RecyclerView) bindings[13]
            , (TextInputLayout) bindings[10]
            , (TextInputLayout) bindings[8]
            , (TextInputLayout) bindings[6]
            , (Toolbar) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[3]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the tag that let mapBindings locate the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Change callbacks write mDirtyFlags and the binding pass reads it, so every access holds
        // the instance lock.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setAskViewModel((AskQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value in the inherited viewModel field. It registers no observer and sets no
     * dirty bit.
     */
    public void setAskViewModel(@Nullable AskQuestionViewModel AskViewModel) {
        this.viewModel = AskViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AskQuestionViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(AskQuestionViewModel ViewModel, int fieldId) {
        // Only a whole-object change, fieldId 0, marks the binding dirty. A change reported for a
        // single property returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // There are no bound expressions, so clearing the flags is the whole pass. After this,
        // hasPendingBindings returns false until a callback or invalidateAll sets a bit again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
