/*
 * Binds the contact details layout through DetailsBindingBase. It collects the root and ten views,
 * then on each full binding pass writes the comment string into dateView with its first letter
 * upper-cased. There are no variables or observed fields, so only invalidateAll sets the one dirty
 * bit that triggers the write.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.online.homify.R;

public class ContactDetailsBinding extends DetailsBindingBase {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_name, 3);
    sViewsWithIds.put(R.id.tv_location, 4);
    sViewsWithIds.put(R.id.guideline, 5);
    sViewsWithIds.put(R.id.tv_email, 6);
    sViewsWithIds.put(R.id.tv_phone, 7);
    sViewsWithIds.put(R.id.tv_preferred_method, 8);
    sViewsWithIds.put(R.id.tv_project_location, 9);
    sViewsWithIds.put(R.id.tv_note, 10);
  }

  // views
  private final ConstraintLayout rootLayout;
  // State
  private long pendingFlags = -1;

  public ContactDetailsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ContactDetailsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the base constructor's parameter order, not the slot order. For example,
    // slot 5 holds the guideline and is passed first.
    super(bindingComponent, root, 0, (Guideline) bindings[5], (TextView) bindings[1],
    (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[3],
    (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[8],
    (TextView) bindings[9], (TextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Clears the tag on dateView, the view whose text executeBindings sets.
    this.dateView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      pendingFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed under the lock, so an invalidation that arrives during this
    // pass survives for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    java.lang.String capitalizedComment = null;

    // The comment string needs at least one character, because substring(0, 1) throws on an empty
    // string. For a value of "note", the result is "N" + "ote" = "Note". String.format runs with
    // no arguments, so the string must also be a valid format pattern.
    if ((dirtyFlags & 0x1L) != 0) {

        // comment text with its first letter upper-cased
        capitalizedComment = (java.lang.String.format((dateView.getResources().getString(R.string.comment)))).substring(0, 1).toUpperCase()
        + (String.format(dateView.getResources().getString(R.string.comment))).substring(1);
    }
    // Setting the text checks the same bit again after the value is computed. With only bit 0x1 in
    // use, both checks pass or fail together.
    if ((dirtyFlags & 0x1L) != 0) {

        // The adapter's setText leaves the view untouched when the new text equals the current
        // text.
        TextViewBindingAdapter.setText(this.dateView, capitalizedComment);
    }
  }
}
