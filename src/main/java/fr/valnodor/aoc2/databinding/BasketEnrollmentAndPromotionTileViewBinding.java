/*
 * Wraps one inflated basket enrollment and promotion tile and gives typed, non-null access to its
 * root, separator, switch and two text views. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each child by ID in a fixed order and stops at the first one it
 * cannot find, throwing a NullPointerException that names that ID. The constructor is private, so
 * every instance comes from bind, and each public field points into the one tree passed there.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import fr.valnodor.aoc2.R;

public final class BasketEnrollmentAndPromotionTileViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods on the separator unless they cast it.
   */
  @NonNull
  public final View basketPromotionEnrollmentSeparator;

  /**
   * This is the root itself, not a child: bind assigns the cast root here, so this is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clBasketPromotionEnrollment;

  @NonNull
  public final SwitchMaterial smPromotionEnrollment;

  @NonNull
  public final TextView tvBasketEnrollmentAndPromotion;

  @NonNull
  public final TextView tvConditions;

  private BasketEnrollmentAndPromotionTileViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View basketPromotionEnrollmentSeparator,
      @NonNull ConstraintLayout clBasketPromotionEnrollment,
      @NonNull SwitchMaterial smPromotionEnrollment,
      @NonNull TextView tvBasketEnrollmentAndPromotion, @NonNull TextView tvConditions) {
    this.rootView = rootView;
    this.basketPromotionEnrollmentSeparator = basketPromotionEnrollmentSeparator;
    this.clBasketPromotionEnrollment = clBasketPromotionEnrollment;
    this.smPromotionEnrollment = smPromotionEnrollment;
    this.tvBasketEnrollmentAndPromotion = tvBasketEnrollmentAndPromotion;
    this.tvConditions = tvConditions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static BasketEnrollmentAndPromotionTileViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketEnrollmentAndPromotionTileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false still lets the inflater build layout params for
    // that parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.basket_enrollment_and_promotion_tile_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketEnrollmentAndPromotionTileViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.basket_promotion_enrollment_separator;
      View basketPromotionEnrollmentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (basketPromotionEnrollmentSeparator == null) {
        break missingId;
      }

      // The cast comes after the separator lookup. A root that is not a ConstraintLayout therefore
      // throws ClassCastException only if the separator was found; a missing separator is reported
      // first.
      ConstraintLayout clBasketPromotionEnrollment = (ConstraintLayout) rootView;

      id = R.id.sm_promotion_enrollment;
      SwitchMaterial smPromotionEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (smPromotionEnrollment == null) {
        break missingId;
      }

      id = R.id.tv_basket_enrollment_and_promotion;
      TextView tvBasketEnrollmentAndPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvBasketEnrollmentAndPromotion == null) {
        break missingId;
      }

      id = R.id.tv_conditions;
      TextView tvConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvConditions == null) {
        break missingId;
      }

      return new BasketEnrollmentAndPromotionTileViewBinding((ConstraintLayout) rootView,
          basketPromotionEnrollmentSeparator, clBasketPromotionEnrollment, smPromotionEnrollment,
          tvBasketEnrollmentAndPromotion, tvConditions);
    }
    // id still holds the last ID tried, so the message names the first lookup that failed. For
    // example, a layout without R.id.tv_conditions passes the first three lookups and fails with
    // that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
