/*
 * Inflates or wraps the item_payment_method layout and keeps typed, final references to its views,
 * so callers read them as fields instead of searching by id. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each required child in a fixed order. It then
 * either builds the holder through the private constructor or throws, naming the first id it could
 * not find. Once built, the object does not change: all fourteen public view fields, one of which
 * is the root itself, point into the one tree that getRoot returns.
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

public final class ItemPaymentMethodBinding implements ViewBinding {
  /**
   * The top of the tree, kept private and reached through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCreditCardInfo;

  @NonNull
  public final ConstraintLayout clExpiredCbWarning;

  @NonNull
  public final ConstraintLayout clPaymentMethodInfo;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clPaymentMethodMainView;

  @NonNull
  public final ConstraintLayout clSelectedMultibancoPaymentMethodDetailsContainer;

  @NonNull
  public final ConstraintLayout clSelectedPaymentMethodContainer;

  /**
   * The view under ib_checkout_payment_method_modify is typed as a TextView, so the layout must
   * place a TextView or subclass under that id, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView ibCheckoutPaymentMethodModify;

  @NonNull
  public final ImageView ivPaymentMethodLogo;

  @NonNull
  public final ImageView ivWarningAlert;

  @NonNull
  public final TextView paymentMethodExpiry;

  @NonNull
  public final TextView paymentMethodNumber;

  @NonNull
  public final TextView paymentMethodOwner;

  @NonNull
  public final TextView tvMultibancoMoreDetails;

  @NonNull
  public final TextView tvPaymentMethodName;

  /**
   * Private, so instances come only from bind, which has confirmed every argument is non-null
   * before calling it.
   */
  private ItemPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCreditCardInfo, @NonNull ConstraintLayout clExpiredCbWarning,
      @NonNull ConstraintLayout clPaymentMethodInfo,
      @NonNull ConstraintLayout clPaymentMethodMainView,
      @NonNull ConstraintLayout clSelectedMultibancoPaymentMethodDetailsContainer,
      @NonNull ConstraintLayout clSelectedPaymentMethodContainer,
      @NonNull TextView ibCheckoutPaymentMethodModify, @NonNull ImageView ivPaymentMethodLogo,
      @NonNull ImageView ivWarningAlert, @NonNull TextView paymentMethodExpiry,
      @NonNull TextView paymentMethodNumber, @NonNull TextView paymentMethodOwner,
      @NonNull TextView tvMultibancoMoreDetails, @NonNull TextView tvPaymentMethodName) {
    this.rootView = rootView;
    this.clCreditCardInfo = clCreditCardInfo;
    this.clExpiredCbWarning = clExpiredCbWarning;
    this.clPaymentMethodInfo = clPaymentMethodInfo;
    this.clPaymentMethodMainView = clPaymentMethodMainView;
    this.clSelectedMultibancoPaymentMethodDetailsContainer = clSelectedMultibancoPaymentMethodDetailsContainer;
    this.clSelectedPaymentMethodContainer = clSelectedPaymentMethodContainer;
    this.ibCheckoutPaymentMethodModify = ibCheckoutPaymentMethodModify;
    this.ivPaymentMethodLogo = ivPaymentMethodLogo;
    this.ivWarningAlert = ivWarningAlert;
    this.paymentMethodExpiry = paymentMethodExpiry;
    this.paymentMethodNumber = paymentMethodNumber;
    this.paymentMethodOwner = paymentMethodOwner;
    this.tvMultibancoMoreDetails = tvMultibancoMoreDetails;
    this.tvPaymentMethodName = tvPaymentMethodName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is created without layout params from a container, so its root-level
   * layout attributes are not applied until something attaches it.
   */
  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params suited to that container, but always false for
    // attaching. With true, LayoutInflater would return the parent instead of the inflated root,
    // and bind would search under the wrong view.
    View root = inflater.inflate(R.layout.item_payment_method, parent, false);
    // Attaching is done by hand after inflation so that root still refers to the layout's own top
    // view. parent must be given whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one made by inflate. rootView must be
   * a ConstraintLayout, since it is cast to one. Lookups run in the order below, so when several
   * ids are missing, only the first one in this order is reported.
   */
  @NonNull
  public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before searching, so on a break id still names the view that was not
      // found.
      id = R.id.cl_credit_card_info;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id, which sends control to the throw after the block.
      ConstraintLayout clCreditCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (clCreditCardInfo == null) {
        break missingId;
      }

      id = R.id.cl_expired_cb_warning;
      ConstraintLayout clExpiredCbWarning = ViewBindings.findChildViewById(rootView, id);
      if (clExpiredCbWarning == null) {
        break missingId;
      }

      id = R.id.cl_payment_method_info;
      ConstraintLayout clPaymentMethodInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPaymentMethodInfo == null) {
        break missingId;
      }

      // The root plays the part of the main view, so no lookup is made. The cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      ConstraintLayout clPaymentMethodMainView = (ConstraintLayout) rootView;

      id = R.id.cl_selected_multibanco_payment_method_details_container;
      ConstraintLayout clSelectedMultibancoPaymentMethodDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSelectedMultibancoPaymentMethodDetailsContainer == null) {
        break missingId;
      }

      id = R.id.cl_selected_payment_method_container;
      ConstraintLayout clSelectedPaymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSelectedPaymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.ib_checkout_payment_method_modify;
      TextView ibCheckoutPaymentMethodModify = ViewBindings.findChildViewById(rootView, id);
      if (ibCheckoutPaymentMethodModify == null) {
        break missingId;
      }

      id = R.id.iv_payment_method_logo;
      ImageView ivPaymentMethodLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentMethodLogo == null) {
        break missingId;
      }

      id = R.id.iv_warning_alert;
      ImageView ivWarningAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningAlert == null) {
        break missingId;
      }

      id = R.id.payment_method_expiry;
      TextView paymentMethodExpiry = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodExpiry == null) {
        break missingId;
      }

      id = R.id.payment_method_number;
      TextView paymentMethodNumber = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodNumber == null) {
        break missingId;
      }

      id = R.id.payment_method_owner;
      TextView paymentMethodOwner = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodOwner == null) {
        break missingId;
      }

      id = R.id.tv_multibanco_more_details;
      TextView tvMultibancoMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvMultibancoMoreDetails == null) {
        break missingId;
      }

      id = R.id.tv_payment_method_name;
      TextView tvPaymentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new ItemPaymentMethodBinding((ConstraintLayout) rootView, clCreditCardInfo,
          clExpiredCbWarning, clPaymentMethodInfo, clPaymentMethodMainView,
          clSelectedMultibancoPaymentMethodDetailsContainer, clSelectedPaymentMethodContainer,
          ibCheckoutPaymentMethodModify, ivPaymentMethodLogo, ivWarningAlert, paymentMethodExpiry,
          paymentMethodNumber, paymentMethodOwner, tvMultibancoMoreDetails, tvPaymentMethodName);
    }
    // Turns the numeric id into its package-qualified resource name. For example, if
    // iv_warning_alert is absent, the seven lookups before it succeed, id holds
    // R.id.iv_warning_alert, and the name ends in id/iv_warning_alert.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view therefore fails at binding time with that name in the
    // message, instead of failing later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
