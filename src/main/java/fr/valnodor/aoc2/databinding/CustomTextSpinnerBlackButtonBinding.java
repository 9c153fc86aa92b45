/*
 * Binds the black button-with-spinner layout: a ConstraintLayout root holding a MaterialButton, a
 * FrameLayout container and a ProgressBar. inflate builds the tree from that layout, and bind
 * resolves the three children in the order button, container, spinner. It returns a binding only
 * when all three are present. A missing child stops the lookups and raises a NullPointerException
 * carrying that view's resource name. The white variant has the same ids and shape and differs
 * only in the layout it inflates.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;

public final class CustomTextSpinnerBlackButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnMainButton;

  @NonNull
  public final FrameLayout flBtnContainer;

  @NonNull
  public final ProgressBar prSpinner;

  /**
   * Private and called only by bind, so the three views are known to be non-null.
   */
  private CustomTextSpinnerBlackButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnMainButton, @NonNull FrameLayout flBtnContainer,
      @NonNull ProgressBar prSpinner) {
    this.rootView = rootView;
    this.btnMainButton = btnMainButton;
    this.flBtnContainer = flBtnContainer;
    this.prSpinner = prSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTextSpinnerBlackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, no parent layout params, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTextSpinnerBlackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the inflater does no attaching, so the view returned
    // is the layout root.
    View root = inflater.inflate(R.layout.custom_text_spinner_black_button, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTextSpinnerBlackButtonBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported
    int id;
    // id is set before each lookup, so on a break it identifies the child that was not found, for
    // example fl_btn_container when the button exists but the container does not.
    missingId: {
      id = R.id.btn_main_button;
      MaterialButton btnMainButton = ViewBindings.findChildViewById(rootView, id);
      if (btnMainButton == null) {
        break missingId;
      }

      id = R.id.fl_btn_container;
      FrameLayout flBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBtnContainer == null) {
        break missingId;
      }

      id = R.id.pr_spinner;
      ProgressBar prSpinner = ViewBindings.findChildViewById(rootView, id);
      if (prSpinner == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after all lookups; a different root type throws
      // ClassCastException here.
      return new CustomTextSpinnerBlackButtonBinding((ConstraintLayout) rootView, btnMainButton,
          flBtnContainer, prSpinner);
    }
    // Converts the failing id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
