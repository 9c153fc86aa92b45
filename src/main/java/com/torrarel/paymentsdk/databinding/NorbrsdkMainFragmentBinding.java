/*
 * Holds typed references to the norbrsdk_main_fragment layout under a LinearLayout root: a
 * FrameLayout body that hosts child fragments, a dismiss image, an error text, a pay button and a
 * close image. inflate produces the view tree and bind resolves the five children by id. A layout
 * change that drops or renames any of them therefore makes bind throw at inflation time rather
 * than later. SDKMainFragmentModal inflates it, swaps fragments into TorraRelSdkMainBody and wires
 * the buttons.
 */
package com.torrarel.paymentsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrarel.paymentsdk.R;

/**
 * Binds the payment sheet: the body that holds the method list, its error line and its buttons.
 */
public final class NorbrsdkMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container into which fragment transactions place the method list or the authentication page.
   */
  @NonNull
  public final FrameLayout TorraRelSdkMainBody;

  /**
   * Hidden by its own click, which also makes the sheet cancelable again and reloads the methods.
   */
  @NonNull
  public final ImageView dismissAddNewPaymentMethods;

  @NonNull
  public final TextView TorraRelSdkErrorAlert;

  @NonNull
  public final Button TorraRelSdkBtnPay;

  @NonNull
  public final ImageView TorraRelSdkBtnClose;

  private NorbrsdkMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout TorraRelSdkMainBody, @NonNull ImageView dismissAddNewPaymentMethods,
      @NonNull TextView TorraRelSdkErrorAlert, @NonNull Button TorraRelSdkBtnPay,
      @NonNull ImageView TorraRelSdkBtnClose) {
    this.rootView = rootView;
    this.TorraRelSdkMainBody = TorraRelSdkMainBody;
    this.dismissAddNewPaymentMethods = dismissAddNewPaymentMethods;
    this.TorraRelSdkErrorAlert = TorraRelSdkErrorAlert;
    this.TorraRelSdkBtnPay = TorraRelSdkBtnPay;
    this.TorraRelSdkBtnClose = TorraRelSdkBtnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorbrsdkMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorbrsdkMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the caller must pass a parent, since the view is added to it right
    // after inflating.
    View root = inflater.inflate(R.layout.norbrsdk_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorbrsdkMainFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The five lookups run in this order, and if several views are missing only the first is
      // named. For example, a layout lacking both TorraRelSdk_error_alert and TorraRelSdk_btn_pay
      // reports the error alert.
      FrameLayout TorraRelSdkMainBody = ViewBindings.findChildViewById(rootView, id = R.id.TorraRelSdk_main_body);
      if (TorraRelSdkMainBody == null) {
        break missingId;
      }

      ImageView dismissAddNewPaymentMethods = ViewBindings.findChildViewById(rootView, id = R.id.dismiss_add_new_payment_methods);
      if (dismissAddNewPaymentMethods == null) {
        break missingId;
      }

      TextView TorraRelSdkErrorAlert = ViewBindings.findChildViewById(rootView, id = R.id.TorraRelSdk_error_alert);
      if (TorraRelSdkErrorAlert == null) {
        break missingId;
      }

      Button TorraRelSdkBtnPay = ViewBindings.findChildViewById(rootView, id = R.id.TorraRelSdk_btn_pay);
      if (TorraRelSdkBtnPay == null) {
        break missingId;
      }

      ImageView TorraRelSdkBtnClose = ViewBindings.findChildViewById(rootView, id = R.id.TorraRelSdk_btn_close);
      if (TorraRelSdkBtnClose == null) {
        break missingId;
      }

      return new NorbrsdkMainFragmentBinding((LinearLayout) rootView, TorraRelSdkMainBody,
          dismissAddNewPaymentMethods, TorraRelSdkErrorAlert, TorraRelSdkBtnPay,
          TorraRelSdkBtnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
