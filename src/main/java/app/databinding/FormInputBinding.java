/*
 * Declares the views of a contact form and a ContactFormViewModel variable. The views are a
 * checkbox, a plain code field, five TextInputEditText fields, six TextInputLayouts, a country
 * spinner and helper text. A concrete subclass supplies every view to the constructor, which
 * forwards the component, root and local field count to ViewDataBinding before storing them. The
 * subclass also implements setViewModel, which decides how a new model is stored and bound.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ContactFormViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormInputBinding extends ViewDataBinding {
  public final CheckBox rememberCheckBox;

  public final EditText codeField;

  public final TextInputEditText firstNameField;

  public final TextInputEditText lastNameField;

  public final TextInputEditText emailField;

  public final TextInputEditText phoneField;

  public final TextInputEditText noteField;

  public final Spinner countrySpinner;

  public final TextInputLayout firstNameLayout;

  public final TextInputLayout lastNameLayout;

  public final TextInputLayout emailLayout;

  public final TextInputLayout phoneLayout;

  public final TextInputLayout noteLayout;

  public final TextView helperText;

  public final TextInputLayout countryLayout;

  /**
   * Null until a subclass stores a model; no getter is declared here, so only subclasses and
   * same-package code can read it.
   */
  protected ContactFormViewModel viewModel;

  /**
   * Abstract, so the concrete binding defines whether setting a model marks views dirty and
   * requests a rebind.
   */
  public abstract void setViewModel(ContactFormViewModel viewModel);

  /**
   * codeField is a plain EditText and countrySpinner a Spinner, unlike the TextInputEditText
   * inputs; many arguments share a type, so swapped ones still compile and the order must be kept
   * exactly.
   */
  protected FormInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox rememberCheckBox, EditText codeField, TextInputEditText firstNameField,
      TextInputEditText lastNameField, TextInputEditText emailField, TextInputEditText phoneField,
      TextInputEditText noteField, Spinner countrySpinner, TextInputLayout firstNameLayout,
      TextInputLayout lastNameLayout, TextInputLayout emailLayout, TextInputLayout phoneLayout,
      TextInputLayout noteLayout, TextView helperText, TextInputLayout countryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rememberCheckBox = rememberCheckBox;
    this.codeField = codeField;
    this.firstNameField = firstNameField;
    this.lastNameField = lastNameField;
    this.emailField = emailField;
    this.phoneField = phoneField;
    this.noteField = noteField;
    this.countrySpinner = countrySpinner;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.noteLayout = noteLayout;
    this.helperText = helperText;
    this.countryLayout = countryLayout;
  }
}
