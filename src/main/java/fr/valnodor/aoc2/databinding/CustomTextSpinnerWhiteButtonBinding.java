/*
 * Binds the white button-with-spinner layout: a ConstraintLayout root with a MaterialButton, a
 * FrameLayout container and a ProgressBar. inflate creates the tree from the white layout and
 * hands its root to bind. bind looks up button, container and spinner in that order, and builds
 * the binding only if none is missing. Otherwise it throws a NullPointerException naming the first
 * absent view. Fields and ids match the black variant, so code written against one binding reads
 * the same on the other.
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

public final class CustomTextSpinnerWhiteButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnMainButton;

  @NonNull
  public final FrameLayout flBtnContainer;

  @NonNull
  public final ProgressBar prSpinner;

  /**
   * Reached only through bind, after each view passed its null check.
   */
  private CustomTextSpinnerWhiteButtonBinding(@NonNull ConstraintLayout rootView,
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
  public static CustomTextSpinnerWhiteButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTextSpinnerWhiteButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the returned view is this layout's root even
    // when a parent is supplied.
    View root = inflater.inflate(R.layout.custom_text_spinner_white_button, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTextSpinnerWhiteButtonBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported
    int id;
    // The first failed lookup breaks out with id still set to that view's id; later views are not
    // searched.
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

      // A root that is not a ConstraintLayout throws ClassCastException here, after every child
      // was found.
      return new CustomTextSpinnerWhiteButtonBinding((ConstraintLayout) rootView, btnMainButton,
          flBtnContainer, prSpinner);
    }
    // The resource name replaces the bare integer id in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
