/*
 * Binds the item_price_adjustment_price_recap layout. The ConstraintLayout root doubles as
 * clItemPriceAdjustment, and a label and a value text view are found beneath it. inflate feeds its
 * new root to bind. bind returns a complete holder or throws, naming the first id it could not
 * find. The two ids match those used by ItemPriceAdjustmentBinding, but each lookup only searches
 * the tree it is given.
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

public final class ItemPriceAdjustmentPriceRecapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the root itself, not at a child found by id.
   */
  @NonNull
  public final ConstraintLayout clItemPriceAdjustment;

  @NonNull
  public final TextView tvPriceAdjustmentLabel;

  @NonNull
  public final TextView tvPriceAdjustmentValue;

  private ItemPriceAdjustmentPriceRecapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemPriceAdjustment, @NonNull TextView tvPriceAdjustmentLabel,
      @NonNull TextView tvPriceAdjustmentValue) {
    this.rootView = rootView;
    this.clItemPriceAdjustment = clItemPriceAdjustment;
    this.tvPriceAdjustmentLabel = tvPriceAdjustmentLabel;
    this.tvPriceAdjustmentValue = tvPriceAdjustmentValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceAdjustmentPriceRecapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceAdjustmentPriceRecapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params, with attaching left to the check below, so
    // root is this layout's top view rather than parent.
    View root = inflater.inflate(R.layout.item_price_adjustment_price_recap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceAdjustmentPriceRecapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast throws ClassCastException before any search if the top view is another type.
      ConstraintLayout clItemPriceAdjustment = (ConstraintLayout) rootView;

      // Setting id first means a failed search leaves it holding R.id.tv_price_adjustment_label
      // for the error message.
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

      return new ItemPriceAdjustmentPriceRecapBinding((ConstraintLayout) rootView,
          clItemPriceAdjustment, tvPriceAdjustmentLabel, tvPriceAdjustmentValue);
    }
    // getResourceName turns the remembered id into its full resource name, so the exception
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
