/*
 * Wraps the capsule_item layout, whose FrameLayout root contains an action button, two images, a
 * header ConstraintLayout and five texts: conditions, date, description, points and title. The
 * inflate methods inflate the layout and hand its root to bind. bind resolves the nine children in
 * a fixed order and returns the immutable holder only when all are found. Otherwise it leaves the
 * block at the first absent id and throws NullPointerException naming it.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;

public final class CapsuleItemBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot with its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnCapsuleAction;

  @NonNull
  public final ImageView ivCapsule;

  @NonNull
  public final ImageView ivUnlimited;

  /**
   * A ConstraintLayout, so the lookup for ll_header_capsule needs a view of that class with that
   * id.
   */
  @NonNull
  public final ConstraintLayout llHeaderCapsule;

  @NonNull
  public final TextView tvCapsuleConditions;

  @NonNull
  public final TextView tvCapsuleDate;

  @NonNull
  public final TextView tvCapsuleDescription;

  @NonNull
  public final TextView tvCapsulePoints;

  @NonNull
  public final TextView tvCapsuleTitle;

  /**
   * Private so that objects exist only through bind, once all nine views are found.
   */
  private CapsuleItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnCapsuleAction, @NonNull ImageView ivCapsule,
      @NonNull ImageView ivUnlimited, @NonNull ConstraintLayout llHeaderCapsule,
      @NonNull TextView tvCapsuleConditions, @NonNull TextView tvCapsuleDate,
      @NonNull TextView tvCapsuleDescription, @NonNull TextView tvCapsulePoints,
      @NonNull TextView tvCapsuleTitle) {
    this.rootView = rootView;
    this.btnCapsuleAction = btnCapsuleAction;
    this.ivCapsule = ivCapsule;
    this.ivUnlimited = ivUnlimited;
    this.llHeaderCapsule = llHeaderCapsule;
    this.tvCapsuleConditions = tvCapsuleConditions;
    this.tvCapsuleDate = tvCapsuleDate;
    this.tvCapsuleDescription = tvCapsuleDescription;
    this.tvCapsulePoints = tvCapsulePoints;
    this.tvCapsuleTitle = tvCapsuleTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CapsuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the returned root has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CapsuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; attachment below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.capsule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CapsuleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      // Lookups follow field order: the button first, then images, header and texts, so when
      // several are absent the error names the earliest in this sequence.
      id = R.id.btn_capsule_action;
      MaterialButton btnCapsuleAction = ViewBindings.findChildViewById(rootView, id);
      if (btnCapsuleAction == null) {
        break missingId;
      }

      id = R.id.iv_capsule;
      ImageView ivCapsule = ViewBindings.findChildViewById(rootView, id);
      if (ivCapsule == null) {
        break missingId;
      }

      id = R.id.iv_unlimited;
      ImageView ivUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlimited == null) {
        break missingId;
      }

      id = R.id.ll_header_capsule;
      ConstraintLayout llHeaderCapsule = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderCapsule == null) {
        break missingId;
      }

      id = R.id.tv_capsule_conditions;
      TextView tvCapsuleConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvCapsuleConditions == null) {
        break missingId;
      }

      id = R.id.tv_capsule_date;
      TextView tvCapsuleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCapsuleDate == null) {
        break missingId;
      }

      id = R.id.tv_capsule_description;
      TextView tvCapsuleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCapsuleDescription == null) {
        break missingId;
      }

      id = R.id.tv_capsule_points;
      TextView tvCapsulePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvCapsulePoints == null) {
        break missingId;
      }

      id = R.id.tv_capsule_title;
      TextView tvCapsuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCapsuleTitle == null) {
        break missingId;
      }

      // Reached only with all nine lookups non-null; a root that is not a FrameLayout throws
      // ClassCastException at this cast.
      return new CapsuleItemBinding((FrameLayout) rootView, btnCapsuleAction, ivCapsule,
          ivUnlimited, llHeaderCapsule, tvCapsuleConditions, tvCapsuleDate, tvCapsuleDescription,
          tvCapsulePoints, tvCapsuleTitle);
    }
    // Example: if every view up to tv_capsule_points is found but tv_capsule_title is not, id
    // holds R.id.tv_capsule_title and the message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
