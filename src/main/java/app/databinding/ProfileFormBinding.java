/*
 * Abstract binding for a profile form layout that declares twenty views and a BaseProfileViewModel
 * variable for a concrete subclass to supply. The constructor passes the binding component, root
 * and local field count to ViewDataBinding, then stores each view as given. setViewModel is
 * abstract, so storing the model and rebinding are left to the subclass, while getViewModel
 * returns the stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.BaseProfileViewModel;

import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileFormBinding extends ViewDataBinding {
  public final Button saveButton;

  public final EditText emailField;

  public final EditText nameField;

  public final NestedScrollView formScrollView;

  /**
   * A plain ImageView, separate from profileAvatar, which is a CircleImageView.
   */
  public final ImageView avatarImage;

  public final CircleImageView profileAvatar;

  public final ProgressBar loadingProgress;

  /**
   * The second NestedScrollView; formScrollView is the other, so the right field must be picked by
   * name.
   */
  public final NestedScrollView contentScrollView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView descriptionText;

  public final EditText bioField;

  public final TextInputLayout emailLayout;

  public final TextInputLayout nameLayout;

  public final TextView errorText;

  public final TextInputLayout phoneLayout;

  public final TextInputLayout addressLayout;

  public final TextView footerText;

  public final TextView counterText;

  public final TextView actionText;

  /**
   * Null until a subclass stores one; getViewModel returns it unchanged, null included.
   */
  protected BaseProfileViewModel viewModel;

  /**
   * There are twenty view arguments, many sharing a type (seven TextViews, three EditTexts, four
   * TextInputLayouts, two NestedScrollViews), so swapped arguments compile silently; the order
   * follows the field declarations.
   */
  protected ProfileFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button saveButton, EditText emailField, EditText nameField, NestedScrollView formScrollView,
      ImageView avatarImage, CircleImageView profileAvatar, ProgressBar loadingProgress,
      NestedScrollView contentScrollView, TextView titleText, TextView subtitleText,
      TextView descriptionText, EditText bioField, TextInputLayout emailLayout,
      TextInputLayout nameLayout, TextView errorText, TextInputLayout phoneLayout,
      TextInputLayout addressLayout, TextView footerText, TextView counterText,
      TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.emailField = emailField;
    this.nameField = nameField;
    this.formScrollView = formScrollView;
    this.avatarImage = avatarImage;
    this.profileAvatar = profileAvatar;
    this.loadingProgress = loadingProgress;
    this.contentScrollView = contentScrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.bioField = bioField;
    this.emailLayout = emailLayout;
    this.nameLayout = nameLayout;
    this.errorText = errorText;
    this.phoneLayout = phoneLayout;
    this.addressLayout = addressLayout;
    this.footerText = footerText;
    this.counterText = counterText;
    this.actionText = actionText;
  }

  public abstract void setViewModel(BaseProfileViewModel viewModel);

  public BaseProfileViewModel getViewModel() {
    return viewModel;
  }
}
