/*
 * Binds a layout whose only computed content is one label. executeBindings reads a string
 * resource, upper-cases its first character and writes the result into dateView, a view held by
 * the DetailsBindingBase parent. The other text views are only located and handed to the parent
 * constructor. mDirtyFlags is guarded by the instance lock and records whether the label still
 * needs writing: invalidateAll sets it and requests a rebind, and executeBindings clears it before
 * doing the work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.online.homify.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ContactInfoBinding extends DetailsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 to 9 of the array that mapBindings builds; slots 0 and 1 are filled
     * from the views' binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_location, 4);
        sViewsWithIds.put(R.id.tv_email, 5);
        sViewsWithIds.put(R.id.tv_phone, 6);
        sViewsWithIds.put(R.id.tv_preferred_method, 7);
        sViewsWithIds.put(R.id.tv_project_location, 8);
        sViewsWithIds.put(R.id.tv_note, 9);
    }

    private LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public ContactInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 10 slots, one for each index read in the constructor below, so a new view
        // needs a larger count and a new slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ContactInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                null,
                (TextView) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[9],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view, now that the view is
        // held in a field.
        this.rootLayout.setTag(null);
        this.dateView.setTag(null);
        setRootTag(root);

        // Schedules the first pass, so the label is written without waiting for any change.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, means the label has not been written
            // since the last invalidation.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing, because executeBindings reads no variables; every id is reported as
        // accepted.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so an invalidation that arrives
            // during this pass sets them again for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dateViewText = null;

        // the label text with its first letter in upper case
        if ((dirtyFlags & 0x1L) != 0) {
            // The resource must hold at least one character, or substring(0, 1) throws; a label
            // "notes" would become "Notes". String.format with no arguments also resolves escapes
            // such as %% in the resource text.
            dateViewText = String.format(dateView.getResources().getString(R.string.comment)).substring(0, 1).toUpperCase() +
                    String.format(dateView.getResources().getString(R.string.comment)).substring(1);
        }

        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.dateView, dateViewText);
        }
    }
}
