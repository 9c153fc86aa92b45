/*
 * Binds the custom_order_view layout to typed references to its views. inflate builds the view
 * tree and passes its root to bind. bind finds ten required children by ID and stops at the first
 * one that is absent. When all ten are found, it passes them with the ConstraintLayout root to the
 * private constructor. The resulting object only holds these references, which callers read
 * through the public final fields and getRoot. bind can also be called alone on a view tree
 * inflated elsewhere.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.orderView.StepView;

/**
 * Every field is final and set once in the private constructor, and instances come only from bind,
 * so a binding exists only when all ten views were found.
 */
public final class CustomOrderViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as ConstraintLayout because bind casts the
   * root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commandDescription;

  @NonNull
  public final TextView commandNumber;

  @NonNull
  public final ImageView imageProduct1;

  @NonNull
  public final ImageView imageProduct2;

  @NonNull
  public final ImageView imageProduct3;

  @NonNull
  public final ImageView imageProduct4;

  @NonNull
  public final TextView imageProductCounter;

  @NonNull
  public final ImageView imageStep;

  @NonNull
  public final LinearLayout imgContainer;

  /**
   * Looked up under the ID step_view, while the other fields here use IDs spelled like their
   * names.
   */
  @NonNull
  public final StepView stepView;

  private CustomOrderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commandDescription, @NonNull TextView commandNumber,
      @NonNull ImageView imageProduct1, @NonNull ImageView imageProduct2,
      @NonNull ImageView imageProduct3, @NonNull ImageView imageProduct4,
      @NonNull TextView imageProductCounter, @NonNull ImageView imageStep,
      @NonNull LinearLayout imgContainer, @NonNull StepView stepView) {
    this.rootView = rootView;
    this.commandDescription = commandDescription;
    this.commandNumber = commandNumber;
    this.imageProduct1 = imageProduct1;
    this.imageProduct2 = imageProduct2;
    this.imageProduct3 = imageProduct3;
    this.imageProduct4 = imageProduct4;
    this.imageProductCounter = imageProductCounter;
    this.imageStep = imageStep;
    this.imgContainer = imgContainer;
    this.stepView = stepView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_ attributes have no container to build LayoutParams
    // from, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's own root, which is what
    // bind needs. A non-null parent still supplies LayoutParams. If attachToParent is true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_order_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOrderViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; on the first missing one, id holds its ID.
    int id;
    missingId: {
      id = R.id.commandDescription;
      TextView commandDescription = ViewBindings.findChildViewById(rootView, id);
      if (commandDescription == null) {
        break missingId;
      }

      id = R.id.commandNumber;
      TextView commandNumber = ViewBindings.findChildViewById(rootView, id);
      if (commandNumber == null) {
        break missingId;
      }

      id = R.id.imageProduct1;
      ImageView imageProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct1 == null) {
        break missingId;
      }

      id = R.id.imageProduct2;
      ImageView imageProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct2 == null) {
        break missingId;
      }

      id = R.id.imageProduct3;
      ImageView imageProduct3 = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct3 == null) {
        break missingId;
      }

      id = R.id.imageProduct4;
      ImageView imageProduct4 = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct4 == null) {
        break missingId;
      }

      id = R.id.imageProductCounter;
      TextView imageProductCounter = ViewBindings.findChildViewById(rootView, id);
      if (imageProductCounter == null) {
        break missingId;
      }

      id = R.id.imageStep;
      ImageView imageStep = ViewBindings.findChildViewById(rootView, id);
      if (imageStep == null) {
        break missingId;
      }

      id = R.id.imgContainer;
      LinearLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.step_view;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      // Reached only when all ten lookups are non-null. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new CustomOrderViewBinding((ConstraintLayout) rootView, commandDescription,
          commandNumber, imageProduct1, imageProduct2, imageProduct3, imageProduct4,
          imageProductCounter, imageStep, imgContainer, stepView);
    }
    // Turns the numeric ID into its package:type/entry name, for example
    // fr.valnodor.aoc2:id/step_view, so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
