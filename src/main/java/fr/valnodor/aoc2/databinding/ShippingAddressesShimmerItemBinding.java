/*
 * Binds the shipping_addresses_shimmer_item layout, a ConstraintLayout root with five children
 * typed only as View plus one MaterialDivider. Both inflate paths hand the layout root to bind,
 * which looks up the six ids in a fixed order and builds the binding only when all are present.
 * The root is not exposed as a separate field and is reachable only through getRoot. A missing id
 * ends the lookup chain at that point and is reported by resource name in a NullPointerException.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import fr.valnodor.aoc2.R;

public final class ShippingAddressesShimmerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so callers get only generic View methods unless they cast.
   */
  @NonNull
  public final View sectionButtonView;

  @NonNull
  public final View sectionFirstItemView;

  @NonNull
  public final View sectionSecondItemView;

  @NonNull
  public final View sectionStickyButton;

  @NonNull
  public final View sectionTitleTextView;

  @NonNull
  public final MaterialDivider spCheckoutAddresses;

  private ShippingAddressesShimmerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View sectionButtonView, @NonNull View sectionFirstItemView,
      @NonNull View sectionSecondItemView, @NonNull View sectionStickyButton,
      @NonNull View sectionTitleTextView, @NonNull MaterialDivider spCheckoutAddresses) {
    this.rootView = rootView;
    this.sectionButtonView = sectionButtonView;
    this.sectionFirstItemView = sectionFirstItemView;
    this.sectionSecondItemView = sectionSecondItemView;
    this.sectionStickyButton = sectionStickyButton;
    this.sectionTitleTextView = sectionTitleTextView;
    this.spCheckoutAddresses = spCheckoutAddresses;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingAddressesShimmerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingAddressesShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root the layout root; attaching, when requested, happens through
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.shipping_addresses_shimmer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingAddressesShimmerItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; for example, if sectionStickyButton is absent, the first three
    // lookups succeed, id is left at R.id.sectionStickyButton, and the two later ids are never
    // checked.
    missingId: {
      id = R.id.sectionButtonView;
      View sectionButtonView = ViewBindings.findChildViewById(rootView, id);
      if (sectionButtonView == null) {
        break missingId;
      }

      id = R.id.sectionFirstItemView;
      View sectionFirstItemView = ViewBindings.findChildViewById(rootView, id);
      if (sectionFirstItemView == null) {
        break missingId;
      }

      id = R.id.sectionSecondItemView;
      View sectionSecondItemView = ViewBindings.findChildViewById(rootView, id);
      if (sectionSecondItemView == null) {
        break missingId;
      }

      id = R.id.sectionStickyButton;
      View sectionStickyButton = ViewBindings.findChildViewById(rootView, id);
      if (sectionStickyButton == null) {
        break missingId;
      }

      id = R.id.sectionTitleTextView;
      View sectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleTextView == null) {
        break missingId;
      }

      id = R.id.sp_checkout_addresses;
      MaterialDivider spCheckoutAddresses = ViewBindings.findChildViewById(rootView, id);
      if (spCheckoutAddresses == null) {
        break missingId;
      }

      return new ShippingAddressesShimmerItemBinding((ConstraintLayout) rootView, sectionButtonView,
          sectionFirstItemView, sectionSecondItemView, sectionStickyButton, sectionTitleTextView,
          spCheckoutAddresses);
    }
    // getResourceName gives the qualified name of whichever id was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
