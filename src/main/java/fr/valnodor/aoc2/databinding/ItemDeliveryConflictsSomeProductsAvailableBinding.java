/*
 * Holds typed references to the views of the item_delivery_conflicts_some_products_available
 * layout: two text views, a status image and a linear layout under a ConstraintLayout root.
 * Callers either inflate the layout, which hands the new root to bind, or call bind on a view they
 * already have. bind looks up each child by id and builds the holder only once all four are found,
 * so every public field is non-null.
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

public final class ItemDeliveryConflictsSomeProductsAvailableBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the ConstraintLayout type so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deliveryConflictsPrimaryTextView;

  @NonNull
  public final TextView deliveryConflictsSecondaryTextView;

  @NonNull
  public final ImageView deliveryConflictsUnavailableStatus;

  @NonNull
  public final LinearLayout unavailableProductsLinearLayout;

  private ItemDeliveryConflictsSomeProductsAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deliveryConflictsPrimaryTextView,
      @NonNull TextView deliveryConflictsSecondaryTextView,
      @NonNull ImageView deliveryConflictsUnavailableStatus,
      @NonNull LinearLayout unavailableProductsLinearLayout) {
    this.rootView = rootView;
    this.deliveryConflictsPrimaryTextView = deliveryConflictsPrimaryTextView;
    this.deliveryConflictsSecondaryTextView = deliveryConflictsSecondaryTextView;
    this.deliveryConflictsUnavailableStatus = deliveryConflictsUnavailableStatus;
    this.unavailableProductsLinearLayout = unavailableProductsLinearLayout;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemDeliveryConflictsSomeProductsAvailableBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryConflictsSomeProductsAvailableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The inflater is always told not to
    // attach so that addView below can do it, which means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_delivery_conflicts_some_products_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryConflictsSomeProductsAvailableBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // The lookup order sets which id is reported: if both text views are missing, the message
    // names deliveryConflictsPrimaryTextView, since its check breaks out first.
    missingId: {
      id = R.id.deliveryConflictsPrimaryTextView;
      TextView deliveryConflictsPrimaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryConflictsPrimaryTextView == null) {
        break missingId;
      }

      id = R.id.deliveryConflictsSecondaryTextView;
      TextView deliveryConflictsSecondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryConflictsSecondaryTextView == null) {
        break missingId;
      }

      id = R.id.deliveryConflictsUnavailableStatus;
      ImageView deliveryConflictsUnavailableStatus = ViewBindings.findChildViewById(rootView, id);
      if (deliveryConflictsUnavailableStatus == null) {
        break missingId;
      }

      id = R.id.unavailableProductsLinearLayout;
      LinearLayout unavailableProductsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (unavailableProductsLinearLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and that happens
      // only after all four children were found.
      return new ItemDeliveryConflictsSomeProductsAvailableBinding((ConstraintLayout) rootView,
          deliveryConflictsPrimaryTextView, deliveryConflictsSecondaryTextView,
          deliveryConflictsUnavailableStatus, unavailableProductsLinearLayout);
    }
    // Resources.getResourceName turns the int id into a readable name of the form package:id/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
