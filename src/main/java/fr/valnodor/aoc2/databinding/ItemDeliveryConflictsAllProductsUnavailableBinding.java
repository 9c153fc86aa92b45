/*
 * Gives typed access to the delivery conflicts layout for the case where all products are
 * unavailable: a status image and a text view inside a ConstraintLayout root. It mirrors the
 * all-available binding with different ids. bind looks up both children first and casts the root
 * only when it builds the instance. No public field aliases the root; getRoot is the only way to
 * reach it.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class ItemDeliveryConflictsAllProductsUnavailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deliveryConflictsUnavailableStatus;

  @NonNull
  public final TextView deliveryConflictsUnavailableTextView;

  private ItemDeliveryConflictsAllProductsUnavailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deliveryConflictsUnavailableStatus,
      @NonNull TextView deliveryConflictsUnavailableTextView) {
    this.rootView = rootView;
    this.deliveryConflictsUnavailableStatus = deliveryConflictsUnavailableStatus;
    this.deliveryConflictsUnavailableTextView = deliveryConflictsUnavailableTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryConflictsAllProductsUnavailableBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes unapplied until a caller adds it to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryConflictsAllProductsUnavailableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params; attachToParent true
    // then calls addView, so parent must be non-null.
    View root = inflater.inflate(R.layout.item_delivery_conflicts_all_products_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryConflictsAllProductsUnavailableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so the error path reports the first absent view; if both are
      // missing, deliveryConflictsUnavailableStatus is the one named.
      id = R.id.deliveryConflictsUnavailableStatus;
      // A view of another class under this id throws ClassCastException, not the missing-view
      // error.
      ImageView deliveryConflictsUnavailableStatus = ViewBindings.findChildViewById(rootView, id);
      if (deliveryConflictsUnavailableStatus == null) {
        break missingId;
      }

      id = R.id.deliveryConflictsUnavailableTextView;
      TextView deliveryConflictsUnavailableTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryConflictsUnavailableTextView == null) {
        break missingId;
      }

      // The root cast happens only here, after both children are found, so a wrong root type fails
      // only once the lookups pass.
      return new ItemDeliveryConflictsAllProductsUnavailableBinding((ConstraintLayout) rootView,
          deliveryConflictsUnavailableStatus, deliveryConflictsUnavailableTextView);
    }
    // The NullPointerException message ends in a package:id/entry name, for example one ending in
    // id/deliveryConflictsUnavailableTextView when only the text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
