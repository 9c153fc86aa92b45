/*
 * Holds typed references to the views of the validate-button layout: a root ConstraintLayout with
 * a nested layout, a material button, a checkbox, two text views and a separator. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each child by id and either
 * returns a binding whose references are all non-null or throws with the name of the first id it
 * could not find. The root is kept twice, as the private rootView returned by getRoot and as
 * validationMainView.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;

public final class CustomValidateButtonViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cgvView;

  @NonNull
  public final MaterialButton validateButton;

  @NonNull
  public final CheckBox validateCheckbox;

  @NonNull
  public final TextView validateCheckboxErrorText;

  @NonNull
  public final TextView validateCheckboxText;

  @NonNull
  public final View validateSeparator;

  /**
   * The same object as rootView, taken by casting the view passed to bind instead of by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout validationMainView;

  /**
   * Called only from bind, after every lookup has succeeded, so no field is null.
   */
  private CustomValidateButtonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cgvView, @NonNull MaterialButton validateButton,
      @NonNull CheckBox validateCheckbox, @NonNull TextView validateCheckboxErrorText,
      @NonNull TextView validateCheckboxText, @NonNull View validateSeparator,
      @NonNull ConstraintLayout validationMainView) {
    this.rootView = rootView;
    this.cgvView = cgvView;
    this.validateButton = validateButton;
    this.validateCheckbox = validateCheckbox;
    this.validateCheckboxErrorText = validateCheckboxErrorText;
    this.validateCheckboxText = validateCheckboxText;
    this.validateSeparator = validateSeparator;
    this.validationMainView = validationMainView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomValidateButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters on the layout's root are not resolved against a container,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomValidateButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so the parent, when given, supplies
    // layout parameters while bind sees the same tree either way.
    View root = inflater.inflate(R.layout.custom_validate_button_view, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomValidateButtonViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the view that
    // was not found.
    missingId: {
      id = R.id.cgvView;
      // Lookups run in a fixed order and stop at the first miss; for example, if both cgvView and
      // validateCheckbox are absent, the error names cgvView.
      ConstraintLayout cgvView = ViewBindings.findChildViewById(rootView, id);
      if (cgvView == null) {
        break missingId;
      }

      id = R.id.validateButton;
      MaterialButton validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      id = R.id.validateCheckbox;
      CheckBox validateCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (validateCheckbox == null) {
        break missingId;
      }

      id = R.id.validateCheckboxErrorText;
      TextView validateCheckboxErrorText = ViewBindings.findChildViewById(rootView, id);
      if (validateCheckboxErrorText == null) {
        break missingId;
      }

      id = R.id.validateCheckboxText;
      TextView validateCheckboxText = ViewBindings.findChildViewById(rootView, id);
      if (validateCheckboxText == null) {
        break missingId;
      }

      id = R.id.validateSeparator;
      View validateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (validateSeparator == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, not the missing-view
      // error.
      ConstraintLayout validationMainView = (ConstraintLayout) rootView;

      return new CustomValidateButtonViewBinding((ConstraintLayout) rootView, cgvView,
          validateButton, validateCheckbox, validateCheckboxErrorText, validateCheckboxText,
          validateSeparator, validationMainView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
