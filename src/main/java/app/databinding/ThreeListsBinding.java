/*
 * Binds the three-list layout: the root and four views come from mapBindings, the constructor
 * casts them into the base fields, and a single dirty bit records when a pass is due. No variables
 * or observed fields exist, so each pass just clears the bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.online.homify.R;

public class ThreeListsBinding extends ThreeListsBaseBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root; the title and three lists take slots 1 to 4, inside the size of 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.rv_text_questions, 2);
    sViewsWithIds.put(R.id.rv_selected_questions, 3);
    sViewsWithIds.put(R.id.rv_image_questions, 4);
  }

  /**
   * Slot 0 of the mapped views, kept so its layout tag can be cleared in the constructor.
   */
  private final LinearLayout rootLayout;

  /**
   * Starts with all bits set; the constructor's invalidateAll overwrites it with 1, and
   * executeBindings resets it to 0.
   */
  private long pendingFlags = -1;

  public ThreeListsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ThreeListsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The lists are passed in reverse slot order, image questions (slot 4) first, then the title
    // from slot 1.
    super(bindingComponent, root, 0, (RecyclerView) bindings[4], (RecyclerView) bindings[3],
    (RecyclerView) bindings[2], (TextView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and schedules the first pass after every field is assigned.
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
    // Uses the same lock as the writers, so the flag is read consistently with invalidateAll and
    // executeBindings.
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
    {
      return variableSet;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With nothing bound, resetting the flag is the entire pass.
    synchronized(this) {
      pendingFlags = 0;
    }
  }
}
