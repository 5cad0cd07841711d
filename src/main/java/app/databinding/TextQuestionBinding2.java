/*
 * Concrete binding for a layout with two images and a TextQuestionView. It has no variables and
 * observes nothing, so its only binding work is a thumbnail load triggered by invalidateAll. The
 * constructor resolves four views, clears their binding tags and invalidates. executeBindings then
 * finds bit 1 set and calls loadThumbnail on the first image with a null source and 10, and
 * nothing sets bit 1 again except another invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.BindingAdapters;

import com.online.homify.R;
import com.online.homify.views.other.TextQuestionView;

public class TextQuestionBinding2 extends TextQuestionBinding {


	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps the ids of the views without binding expressions to slots 2 and 3 of the four-slot
	 * bindings array.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.iv_done, 2);
		sViewsWithIds.put(R.id.tqv_message, 3);
	}

	/**
	 * The constructor's invalidateAll replaces this value with 1 before any pass runs.
	 */
	private long mDirtyFlags = -1L;

	private final ConstraintLayout rootLayout;

	public TextQuestionBinding2(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
	}

	private TextQuestionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A field count of 0 means no local fields are observed. Slot 1 is the bound image, and
		// slot 0 is kept separately as the root ConstraintLayout.
		super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextQuestionView) bindings[3]);

		this.imageView.setTag((Object) null);

		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag((Object) null);

		this.setRootTag(root);
		this.invalidateAll();
	}


	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 1L;
		}

		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observables are registered, so no field change ever requests a rebind.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Reports every variable id as handled while storing nothing, so setting a variable never
		// changes the views.
		return true;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		// Bit 1 is set only by invalidateAll, so the thumbnail loads on the first pass and after
		// each later invalidateAll.
		if ((dirtyFlags & 1L) != 0L) {
			BindingAdapters.loadThumbnail(this.imageView, null, 10);
		}

	}

}
