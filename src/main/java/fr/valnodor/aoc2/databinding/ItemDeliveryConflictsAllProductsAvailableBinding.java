/*
 * Gives typed access to the delivery conflicts layout for the case where all products are
 * available: a status image and a text view inside a ConstraintLayout root. inflate builds the
 * tree and defers to bind. bind looks up both children before it touches the root's type. No
 * public field aliases the root here; it is reachable only through getRoot.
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

public final class ItemDeliveryConflictsAllProductsAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deliveryConflictsAvailableStatus;

  @NonNull
  public final TextView deliveryConflictsAvailableTextView;

  private ItemDeliveryConflictsAllProductsAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deliveryConflictsAvailableStatus,
      @NonNull TextView deliveryConflictsAvailableTextView) {
    this.rootView = rootView;
    this.deliveryConflictsAvailableStatus = deliveryConflictsAvailableStatus;
    this.deliveryConflictsAvailableTextView = deliveryConflictsAvailableTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryConflictsAllProductsAvailableBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing null as parent means the root's layout attributes take effect only once it is added
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryConflictsAllProductsAvailableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only provides layout params; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_delivery_conflicts_all_products_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryConflictsAllProductsAvailableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is written before each lookup so a break leaves it naming the first view not found;
      // with both children missing, the message names deliveryConflictsAvailableStatus.
      id = R.id.deliveryConflictsAvailableStatus;
      // A view of another class under this id throws ClassCastException rather than taking the
      // break.
      ImageView deliveryConflictsAvailableStatus = ViewBindings.findChildViewById(rootView, id);
      if (deliveryConflictsAvailableStatus == null) {
        break missingId;
      }

      id = R.id.deliveryConflictsAvailableTextView;
      TextView deliveryConflictsAvailableTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryConflictsAvailableTextView == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point, not earlier.
      return new ItemDeliveryConflictsAllProductsAvailableBinding((ConstraintLayout) rootView, deliveryConflictsAvailableStatus,
          deliveryConflictsAvailableTextView);
    }
    // getResourceName gives a package:id/entry name for the missing view, and the thrown exception
    // is a NullPointerException that carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
