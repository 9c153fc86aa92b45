/*
 * Wraps the view tree of the checkout screen's layout in one object whose public fields point at
 * its main child views. inflate builds the tree, and bind looks up each child by its ID. If every
 * child is found, bind hands them to the private constructor; the first child that is missing
 * makes bind throw instead. The toolbar include is wrapped in its own MainWhiteToolbarBinding
 * rather than exposed as a view. The object holds no other state, so it can be read at any time
 * after bind returns.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.newcheckout.customview.BillingAddressView;
import fr.valnodor.aoc2.ui.newcheckout.customview.DeliveryMethodsView;
import fr.valnodor.aoc2.ui.newcheckout.customview.PaymentMethodsView;
import fr.valnodor.aoc2.ui.newcheckout.customview.PriceRecapView;
import fr.valnodor.aoc2.ui.newcheckout.customview.ShippingGroupsView;
import fr.valnodor.aoc2.ui.newcheckout.customview.ToastView;
import fr.valnodor.aoc2.ui.newcheckout.customview.ValidateButtonView;

public final class ActivityCheckoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the same view to fill clMainContainer, so both fields
   * refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BillingAddressView billingAddressBlock;

  @NonNull
  public final CoordinatorLayout buttonContainer;

  @NonNull
  public final NestedScrollView checkoutMainScrollView;

  @NonNull
  public final ConstraintLayout clMainContainer;

  @NonNull
  public final ShippingGroupsView deliveryGroupsBlock;

  @NonNull
  public final DeliveryMethodsView deliveryMethodsBlock;

  /**
   * A nested binding rather than a view: bind finds the include's root view by ID and passes it to
   * MainWhiteToolbarBinding.bind.
   */
  @NonNull
  public final MainWhiteToolbarBinding inCustomBlackTb;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final PaymentMethodsView paymentMethodsBlock;

  /**
   * Two separate PriceRecapView instances with different IDs; the field name decides which one a
   * caller updates.
   */
  @NonNull
  public final PriceRecapView prBottomPriceRecapView;

  @NonNull
  public final PriceRecapView prScrollablePriceRecapView;

  @NonNull
  public final ToastView toastView;

  @NonNull
  public final ValidateButtonView validationBlock;

  /**
   * Private, so instances come only from bind. It stores the references without checking them;
   * non-null values are ensured by bind's lookups.
   */
  private ActivityCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BillingAddressView billingAddressBlock, @NonNull CoordinatorLayout buttonContainer,
      @NonNull NestedScrollView checkoutMainScrollView,
      @NonNull ConstraintLayout clMainContainer,
      @NonNull ShippingGroupsView deliveryGroupsBlock,
      @NonNull DeliveryMethodsView deliveryMethodsBlock,
      @NonNull MainWhiteToolbarBinding inCustomBlackTb, @NonNull LinearLayout mainLinearLayout,
      @NonNull PaymentMethodsView paymentMethodsBlock,
      @NonNull PriceRecapView prBottomPriceRecapView,
      @NonNull PriceRecapView prScrollablePriceRecapView, @NonNull ToastView toastView,
      @NonNull ValidateButtonView validationBlock) {
    this.rootView = rootView;
    this.billingAddressBlock = billingAddressBlock;
    this.buttonContainer = buttonContainer;
    this.checkoutMainScrollView = checkoutMainScrollView;
    this.clMainContainer = clMainContainer;
    this.deliveryGroupsBlock = deliveryGroupsBlock;
    this.deliveryMethodsBlock = deliveryMethodsBlock;
    this.inCustomBlackTb = inCustomBlackTb;
    this.mainLinearLayout = mainLinearLayout;
    this.paymentMethodsBlock = paymentMethodsBlock;
    this.prBottomPriceRecapView = prBottomPriceRecapView;
    this.prScrollablePriceRecapView = prScrollablePriceRecapView;
    this.toastView = toastView;
    this.validationBlock = validationBlock;
  }

  /**
   * Returns the exact view passed to bind, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back detached, and the inflater has no
   * parent from which to build its layout params.
   */
  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater would otherwise return the
    // parent rather than the new root. The parent only supplies layout params here, and attaching
    // is done by hand just after.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required child makes this throw after the root has already been added to the
    // parent.
    return bind(root);
  }

  /**
   * Fails fast: a missing child stops the search at once, and the children listed after it are
   * never looked up.
   */
  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // A labelled block: each failed lookup breaks out of it, skipping the return and landing on
    // the throw. At that point id still holds the ID that failed.
    missingId: {
      id = R.id.billing_address_block;
      BillingAddressView billingAddressBlock = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressBlock == null) {
        break missingId;
      }

      id = R.id.button_container;
      CoordinatorLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.checkoutMainScrollView;
      NestedScrollView checkoutMainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutMainScrollView == null) {
        break missingId;
      }

      // Not looked up by ID: the container is the root itself, and the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clMainContainer = (ConstraintLayout) rootView;

      id = R.id.delivery_groups_block;
      ShippingGroupsView deliveryGroupsBlock = ViewBindings.findChildViewById(rootView, id);
      if (deliveryGroupsBlock == null) {
        break missingId;
      }

      id = R.id.delivery_methods_block;
      DeliveryMethodsView deliveryMethodsBlock = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMethodsBlock == null) {
        break missingId;
      }

      id = R.id.in_custom_black_tb;
      // Fetched as a plain View because it is the root of an included layout; it is wrapped in a
      // binding below.
      View inCustomBlackTb = ViewBindings.findChildViewById(rootView, id);
      if (inCustomBlackTb == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a child missing inside the toolbar
      // is reported before any missing view listed below.
      MainWhiteToolbarBinding binding_inCustomBlackTb = MainWhiteToolbarBinding.bind(inCustomBlackTb);

      id = R.id.mainLinearLayout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      id = R.id.payment_methods_block;
      PaymentMethodsView paymentMethodsBlock = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsBlock == null) {
        break missingId;
      }

      id = R.id.pr_bottom_price_recap_view;
      PriceRecapView prBottomPriceRecapView = ViewBindings.findChildViewById(rootView, id);
      if (prBottomPriceRecapView == null) {
        break missingId;
      }

      id = R.id.pr_scrollable_price_recap_view;
      PriceRecapView prScrollablePriceRecapView = ViewBindings.findChildViewById(rootView, id);
      if (prScrollablePriceRecapView == null) {
        break missingId;
      }

      id = R.id.toastView;
      ToastView toastView = ViewBindings.findChildViewById(rootView, id);
      if (toastView == null) {
        break missingId;
      }

      id = R.id.validationBlock;
      ValidateButtonView validationBlock = ViewBindings.findChildViewById(rootView, id);
      if (validationBlock == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new ActivityCheckoutBinding((ConstraintLayout) rootView, billingAddressBlock,
          buttonContainer, checkoutMainScrollView, clMainContainer, deliveryGroupsBlock,
          deliveryMethodsBlock, binding_inCustomBlackTb, mainLinearLayout, paymentMethodsBlock,
          prBottomPriceRecapView, prScrollablePriceRecapView, toastView, validationBlock);
    }
    // Turns the numeric ID that failed into its resource name, so the message shows a readable
    // identifier.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
