/*
 * Holds direct references to the views of one delivery group row, found by id under a
 * ConstraintLayout root. The inflate methods inflate the row layout and pass its root to bind.
 * bind looks up each required child in a fixed order and wraps the included address element in its
 * own binding. If any lookup fails, bind throws with the resource name of the first missing id.
 * The root also serves as shippingGroupMainView.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.newcheckout.customview.DeliveryConflictsView;

/**
 * Holds the views of one delivery group row of the checkout: title, price, selected address and
 * delivery conflicts.
 */
public final class ItemShippingGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeliveryConflictsView deliveryConflictsInclude;

  /**
   * Binding of the included address element layout, built by
   * ItemCheckoutAddressElementBinding.bind once every lookup in this layout has succeeded.
   */
  @NonNull
  public final ItemCheckoutAddressElementBinding inSelectedAddressElement;

  @NonNull
  public final LinearLayout shippingGroupAddressContainer;

  @NonNull
  public final ImageView shippingGroupImage;

  /**
   * Same object as rootView; bind passes the root twice.
   */
  @NonNull
  public final ConstraintLayout shippingGroupMainView;

  @NonNull
  public final TextView shippingGroupSubtitle;

  @NonNull
  public final TextView shippingGroupTitle;

  @NonNull
  public final TextView shippingPriceTextView;

  @NonNull
  public final ViewFlipper shippingPriceViewFlipper;

  private ItemShippingGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeliveryConflictsView deliveryConflictsInclude,
      @NonNull ItemCheckoutAddressElementBinding inSelectedAddressElement,
      @NonNull LinearLayout shippingGroupAddressContainer, @NonNull ImageView shippingGroupImage,
      @NonNull ConstraintLayout shippingGroupMainView, @NonNull TextView shippingGroupSubtitle,
      @NonNull TextView shippingGroupTitle, @NonNull TextView shippingPriceTextView,
      @NonNull ViewFlipper shippingPriceViewFlipper) {
    this.rootView = rootView;
    this.deliveryConflictsInclude = deliveryConflictsInclude;
    this.inSelectedAddressElement = inSelectedAddressElement;
    this.shippingGroupAddressContainer = shippingGroupAddressContainer;
    this.shippingGroupImage = shippingGroupImage;
    this.shippingGroupMainView = shippingGroupMainView;
    this.shippingGroupSubtitle = shippingGroupSubtitle;
    this.shippingGroupTitle = shippingGroupTitle;
    this.shippingPriceTextView = shippingPriceTextView;
    this.shippingPriceViewFlipper = shippingPriceViewFlipper;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShippingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShippingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_shipping_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can throw NullPointerException if the inflated layout lacks a required view.
    return bind(root);
  }

  @NonNull
  public static ItemShippingGroupBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block means a lookup returned null; control then falls through to the
    // throw below with id still set to the view that was missing.
    missingId: {
      // id is assigned before each lookup, so after a break it names the first view not found; the
      // checks run in this order, deliveryConflictsInclude first.
      id = R.id.deliveryConflictsInclude;
      DeliveryConflictsView deliveryConflictsInclude = ViewBindings.findChildViewById(rootView, id);
      if (deliveryConflictsInclude == null) {
        break missingId;
      }
      id = R.id.inSelectedAddressElement;
      // Kept as a plain View because it is the root of an included layout; its binding is created
      // only in the return statement.
      View inSelectedAddressElement = ViewBindings.findChildViewById(rootView, id);
      if (inSelectedAddressElement == null) {
        break missingId;
      }
      id = R.id.shippingGroupAddressContainer;
      LinearLayout shippingGroupAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (shippingGroupAddressContainer == null) {
        break missingId;
      }
      id = R.id.shippingGroupImage;
      ImageView shippingGroupImage = ViewBindings.findChildViewById(rootView, id);
      if (shippingGroupImage == null) {
        break missingId;
      }
      id = R.id.shippingGroupSubtitle;
      TextView shippingGroupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (shippingGroupSubtitle == null) {
        break missingId;
      }
      id = R.id.shippingGroupTitle;
      TextView shippingGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (shippingGroupTitle == null) {
        break missingId;
      }
      id = R.id.shippingPriceTextView;
      TextView shippingPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (shippingPriceTextView == null) {
        break missingId;
      }
      id = R.id.shippingPriceViewFlipper;
      ViewFlipper shippingPriceViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (shippingPriceViewFlipper == null) {
        break missingId;
      }
      // The root itself is the main view; this cast and the one in the return throw
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout shippingGroupMainView = (ConstraintLayout) rootView;
      // ItemCheckoutAddressElementBinding.bind runs here, after all of this layout's lookups
      // succeeded, and may itself throw for views missing inside the included layout.
      return new ItemShippingGroupBinding((ConstraintLayout) rootView, deliveryConflictsInclude,
          ItemCheckoutAddressElementBinding.bind(inSelectedAddressElement), shippingGroupAddressContainer,
          shippingGroupImage, shippingGroupMainView, shippingGroupSubtitle, shippingGroupTitle,
          shippingPriceTextView, shippingPriceViewFlipper);
    }
    // getResourceName gives the package:type/entry form, e.g. a missing shippingPriceViewFlipper
    // yields a message ending in ":id/shippingPriceViewFlipper".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
