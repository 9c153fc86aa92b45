/*
 * Binds the custom billing address view: a FrameLayout root holding an add-address area, empty and
 * filled address containers with their titles and error text, a same-as-shipping row, and a nested
 * address element layout exposed as its own ItemCheckoutAddressElementBinding. bind resolves nine
 * children by id in a fixed order, delegates the nested one to that binding's bind, and throws an
 * error naming the first absent id. Both inflate overloads funnel into bind, and the FrameLayout
 * cast happens only after all lookups succeed.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class CustomBillingAddressViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clAddBillingAddress;

  @NonNull
  public final ConstraintLayout clBillingAddressEmptyView;

  @NonNull
  public final ConstraintLayout clBillingAddressFilledView;

  /**
   * Held as a TextView; the view under this id must be a TextView, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final TextView ibAddBillingAddress;

  /**
   * A nested binding built by passing the view found under inAddressView to
   * ItemCheckoutAddressElementBinding.bind.
   */
  @NonNull
  public final ItemCheckoutAddressElementBinding inAddressView;

  @NonNull
  public final LinearLayout llBillingAddressSameAsShipping;

  @NonNull
  public final TextView tvBillingAddressEmptyErrorText;

  @NonNull
  public final TextView tvBillingAddressEmptyTitle;

  @NonNull
  public final TextView tvBillingAddressFilledTitle;

  private CustomBillingAddressViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clAddBillingAddress,
      @NonNull ConstraintLayout clBillingAddressEmptyView,
      @NonNull ConstraintLayout clBillingAddressFilledView, @NonNull TextView ibAddBillingAddress,
      @NonNull ItemCheckoutAddressElementBinding inAddressView,
      @NonNull LinearLayout llBillingAddressSameAsShipping,
      @NonNull TextView tvBillingAddressEmptyErrorText,
      @NonNull TextView tvBillingAddressEmptyTitle,
      @NonNull TextView tvBillingAddressFilledTitle) {
    this.rootView = rootView;
    this.clAddBillingAddress = clAddBillingAddress;
    this.clBillingAddressEmptyView = clBillingAddressEmptyView;
    this.clBillingAddressFilledView = clBillingAddressFilledView;
    this.ibAddBillingAddress = ibAddBillingAddress;
    this.inAddressView = inAddressView;
    this.llBillingAddressSameAsShipping = llBillingAddressSameAsShipping;
    this.tvBillingAddressEmptyErrorText = tvBillingAddressEmptyErrorText;
    this.tvBillingAddressEmptyTitle = tvBillingAddressEmptyTitle;
    this.tvBillingAddressFilledTitle = tvBillingAddressFilledTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBillingAddressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBillingAddressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so parent only supplies layout params; attaching by hand when
    // attachToParent is true requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_billing_address_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBillingAddressViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and the first missing one wins; for example, if both the empty
      // title and the filled title are absent, the empty title's id is reported.
      ConstraintLayout clAddBillingAddress = ViewBindings.findChildViewById(rootView, R.id.clAddBillingAddress);
      if (clAddBillingAddress == null) {
        id = R.id.clAddBillingAddress;
        break missingId;
      }

      ConstraintLayout clBillingAddressEmptyView = ViewBindings.findChildViewById(rootView, R.id.clBillingAddressEmptyView);
      if (clBillingAddressEmptyView == null) {
        id = R.id.clBillingAddressEmptyView;
        break missingId;
      }

      // The empty and filled containers are both required; bind does not decide which one is
      // shown.
      ConstraintLayout clBillingAddressFilledView = ViewBindings.findChildViewById(rootView, R.id.clBillingAddressFilledView);
      if (clBillingAddressFilledView == null) {
        id = R.id.clBillingAddressFilledView;
        break missingId;
      }

      TextView ibAddBillingAddress = ViewBindings.findChildViewById(rootView, R.id.ibAddBillingAddress);
      if (ibAddBillingAddress == null) {
        id = R.id.ibAddBillingAddress;
        break missingId;
      }

      // Found as a plain View because it is only handed to the nested bind, not stored.
      View inAddressView = ViewBindings.findChildViewById(rootView, R.id.inAddressView);
      if (inAddressView == null) {
        id = R.id.inAddressView;
        break missingId;
      }
      // This runs before the remaining lookups, so any exception from the nested bind surfaces
      // before later ids are checked, and it is not turned into this method's missing-id error.
      ItemCheckoutAddressElementBinding binding_inAddressView = ItemCheckoutAddressElementBinding.bind(inAddressView);

      LinearLayout llBillingAddressSameAsShipping = ViewBindings.findChildViewById(rootView, R.id.llBillingAddressSameAsShipping);
      if (llBillingAddressSameAsShipping == null) {
        id = R.id.llBillingAddressSameAsShipping;
        break missingId;
      }

      TextView tvBillingAddressEmptyErrorText = ViewBindings.findChildViewById(rootView, R.id.tvBillingAddressEmptyErrorText);
      if (tvBillingAddressEmptyErrorText == null) {
        id = R.id.tvBillingAddressEmptyErrorText;
        break missingId;
      }

      TextView tvBillingAddressEmptyTitle = ViewBindings.findChildViewById(rootView, R.id.tvBillingAddressEmptyTitle);
      if (tvBillingAddressEmptyTitle == null) {
        id = R.id.tvBillingAddressEmptyTitle;
        break missingId;
      }

      TextView tvBillingAddressFilledTitle = ViewBindings.findChildViewById(rootView, R.id.tvBillingAddressFilledTitle);
      if (tvBillingAddressFilledTitle == null) {
        id = R.id.tvBillingAddressFilledTitle;
        break missingId;
      }

      // The FrameLayout cast comes last, so a wrong root type is reported only after every child
      // was found.
      return new CustomBillingAddressViewBinding((FrameLayout) rootView, clAddBillingAddress,
          clBillingAddressEmptyView, clBillingAddressFilledView, ibAddBillingAddress,
          binding_inAddressView, llBillingAddressSameAsShipping, tvBillingAddressEmptyErrorText,
          tvBillingAddressEmptyTitle, tvBillingAddressFilledTitle);
    }
    // Reached only through a break; id holds the first missing resource, which is named via
    // getResourceName and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
