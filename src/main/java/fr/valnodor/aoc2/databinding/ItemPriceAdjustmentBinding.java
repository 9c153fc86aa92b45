/*
 * Binds the item_price_adjustment layout. Its ConstraintLayout root also serves as the coupon
 * container field, and two text views are found under it by id. inflate creates the tree and
 * passes its root to bind. bind either returns a holder with every field filled or throws, naming
 * the first missing id.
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

import fr.valnodor.aoc2.R;

public final class ItemPriceAdjustmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind assigns the root to it rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout clCouponContainer;

  @NonNull
  public final TextView tvPriceAdjustmentLabel;

  @NonNull
  public final TextView tvPriceAdjustmentValue;

  private ItemPriceAdjustmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCouponContainer, @NonNull TextView tvPriceAdjustmentLabel,
      @NonNull TextView tvPriceAdjustmentValue) {
    this.rootView = rootView;
    this.clCouponContainer = clCouponContainer;
    this.tvPriceAdjustmentLabel = tvPriceAdjustmentLabel;
    this.tvPriceAdjustmentValue = tvPriceAdjustmentValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceAdjustmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own top view. Attaching happens below
    // when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_price_adjustment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceAdjustmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast throws ClassCastException before any lookup if the top view is not a
      // ConstraintLayout.
      ConstraintLayout clCouponContainer = (ConstraintLayout) rootView;

      id = R.id.tv_price_adjustment_label;
      TextView tvPriceAdjustmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceAdjustmentLabel == null) {
        break missingId;
      }

      id = R.id.tv_price_adjustment_value;
      TextView tvPriceAdjustmentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceAdjustmentValue == null) {
        break missingId;
      }

      // Both lookups succeeded, and the root is passed twice, once as rootView and once as
      // clCouponContainer.
      return new ItemPriceAdjustmentBinding((ConstraintLayout) rootView, clCouponContainer,
          tvPriceAdjustmentLabel, tvPriceAdjustmentValue);
    }
    // Converts the id left by the break into a name ending in id/ plus the missing view's id name,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
