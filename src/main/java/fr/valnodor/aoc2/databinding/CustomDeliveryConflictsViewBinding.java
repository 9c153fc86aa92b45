/*
 * A view binding, not a data binding, for the delivery conflicts layout. bind finds three included
 * layouts and a ViewFlipper under the given root, wraps each include in its own binding, and uses
 * the root itself as the container LinearLayout. inflate always inflates without attaching, adds
 * the root to the parent itself when asked, then binds. If any required child is missing, bind
 * throws NullPointerException naming that resource, so a caller never receives a partly filled
 * binding.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

/**
 * Holds the views of the delivery conflicts block: one flipper child per conflict state.
 */
public final class CustomDeliveryConflictsViewBinding implements ViewBinding {
  /**
   * The same object as deliveryConflictsContainer: bind passes the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemDeliveryConflictsAllProductsAvailableBinding allProductsAvailable;

  @NonNull
  public final ItemDeliveryConflictsAllProductsUnavailableBinding allProductsUnavailable;

  @NonNull
  public final ViewFlipper deliverConflictsViewFlipper;

  @NonNull
  public final LinearLayout deliveryConflictsContainer;

  /**
   * Bound from the child whose id is someProductsUnavailable, and typed as the
   * some-products-available item binding.
   */
  @NonNull
  public final ItemDeliveryConflictsSomeProductsAvailableBinding someProductsUnavailable;

  private CustomDeliveryConflictsViewBinding(@NonNull LinearLayout rootView,
      @NonNull ItemDeliveryConflictsAllProductsAvailableBinding allProductsAvailable,
      @NonNull ItemDeliveryConflictsAllProductsUnavailableBinding allProductsUnavailable,
      @NonNull ViewFlipper deliverConflictsViewFlipper, @NonNull LinearLayout deliveryConflictsContainer,
      @NonNull ItemDeliveryConflictsSomeProductsAvailableBinding someProductsUnavailable) {
    this.rootView = rootView;
    this.allProductsAvailable = allProductsAvailable;
    this.allProductsUnavailable = allProductsUnavailable;
    this.deliverConflictsViewFlipper = deliverConflictsViewFlipper;
    this.deliveryConflictsContainer = deliveryConflictsContainer;
    this.someProductsUnavailable = someProductsUnavailable;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDeliveryConflictsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDeliveryConflictsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout root itself; the parent only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.custom_delivery_conflicts_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDeliveryConflictsViewBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so after a break it names the child that was not found.
    int id;
    // A labelled block: any break skips the return and falls through to the error below.
    missingId: {
      id = R.id.allProductsAvailable;
      // Searches the root's descendants for the id and yields null when none matches.
      View allProductsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (allProductsAvailable == null) {
        break missingId;
      }
      id = R.id.allProductsUnavailable;
      View allProductsUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (allProductsUnavailable == null) {
        break missingId;
      }
      id = R.id.deliverConflictsViewFlipper;
      ViewFlipper deliverConflictsViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (deliverConflictsViewFlipper == null) {
        break missingId;
      }
      id = R.id.someProductsUnavailable;
      View someProductsUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (someProductsUnavailable == null) {
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here, after all four children
      // were found.
      LinearLayout deliveryConflictsContainer = (LinearLayout) rootView;
      return new CustomDeliveryConflictsViewBinding((LinearLayout) rootView,
          ItemDeliveryConflictsAllProductsAvailableBinding.bind(allProductsAvailable),
          ItemDeliveryConflictsAllProductsUnavailableBinding.bind(allProductsUnavailable),
          deliverConflictsViewFlipper, deliveryConflictsContainer,
          ItemDeliveryConflictsSomeProductsAvailableBinding.bind(someProductsUnavailable));
    }
    // For example, if the flipper is missing, id is still R.id.deliverConflictsViewFlipper, and
    // getResourceName gives its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
