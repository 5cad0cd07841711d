/*
 * Abstract data-binding holder for an editing form: icons, a rich editor and a plain EditText,
 * labels, a toggle, a list, formatting buttons, a save button and a ViewFlipper. It keeps two
 * binding variables, a SaveToIdeabookViewModel and a PageFormActions. Their getters are concrete,
 * but the setters are abstract, so a generated subclass stores the values and schedules the view
 * updates. Callers set both variables through those setters before the bindings run.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.PageFormActions;

import com.online.homify.views.other.RichTextButtons;

import jp.wasabeef.richeditor.RichEditor;

import app.viewmodel2.SaveToIdeabookViewModel;

public abstract class EditorFormBinding extends ViewDataBinding {

	public final ImageView leftIcon;

	public final ImageView rightIcon;

	public final Button clearButton;

	public final View topDivider;

	public final View bottomDivider;

	public final RichEditor richEditor;

	public final EditText editText;

	public final TextView headingText;

	public final TextView counterText;

	public final TextView hintText;

	public final TextView errorText;

	public final TextView labelText;

	public final ConstraintLayout inputLayout;

	public final NestedScrollView scrollView;

	public final SwitchCompat toggleSwitch;

	public final RecyclerView recyclerView;

	public final RichTextButtons toolbarButtons;

	public final Button saveButton;

	public final TextView footerText;

	public final View spacer;

	public final ViewFlipper flipper;

  /**
   * Read by getFormViewModel. Only a subclass's setFormViewModel assigns it.
   */
  protected SaveToIdeabookViewModel viewModelForm;

  /**
   * The name says view model, but it holds the PageFormActions callback that getEditorState
   * returns.
   */
  protected PageFormActions viewModelEditor;

	/**
	 * The parameter order differs from the field order: inputLayout comes right after editText. A
	 * subclass must pass the views in this constructor order, or a ClassCastException or a wrong
	 * view assignment follows.
	 */
	protected EditorFormBinding(Object bindingComponent, View root, int fieldId, ImageView leftIcon, ImageView rightIcon, Button clearButton, View topDivider, View bottomDivider, RichEditor richEditor, EditText editText, ConstraintLayout inputLayout, TextView headingText, TextView counterText,TextView hintText, TextView errorText, TextView labelText, NestedScrollView scrollView, SwitchCompat toggleSwitch, RecyclerView recyclerView, RichTextButtons toolbarButtons, Button saveButton, TextView footerText, View spacer, ViewFlipper flipper) {
		super(bindingComponent, root, fieldId);
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.clearButton = clearButton;
		this.topDivider = topDivider;
		this.bottomDivider = bottomDivider;
		this.richEditor = richEditor;
		this.editText = editText;
		this.inputLayout = inputLayout;
		this.headingText = headingText;
		this.counterText = counterText;
		this.hintText = hintText;
		this.errorText = errorText;
		this.labelText = labelText;
		this.scrollView = scrollView;
		this.toggleSwitch = toggleSwitch;
		this.recyclerView = recyclerView;
		this.toolbarButtons = toolbarButtons;
		this.saveButton = saveButton;
		this.footerText = footerText;
		this.spacer = spacer;
		this.flipper = flipper;
	}

  /**
   * The implementation stores the actions object in viewModelEditor and requests a rebind. Calling
   * only the getter returns null until this has run.
   */
  public abstract void setEditorState(PageFormActions editorModel);

  /**
   * The implementation fills viewModelForm. getFormViewModel returns whatever was last set here,
   * or null.
   */
  public abstract void setFormViewModel(SaveToIdeabookViewModel model);

  /**
   * Returns the stored field directly. The value is not copied and no binding pass is triggered.
   */
  public PageFormActions getEditorState() {
    return viewModelEditor;
  }

  public SaveToIdeabookViewModel getFormViewModel() {
    return viewModelForm;
  }
}
