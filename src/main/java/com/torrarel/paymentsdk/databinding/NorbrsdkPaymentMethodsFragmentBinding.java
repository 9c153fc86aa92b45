/*
 * Holds a typed reference to the RecyclerView of the norbrsdk_payment_methods_fragment layout,
 * which sits under a FrameLayout root. inflate builds the views, and bind resolves the single
 * child by id. bind returns the holder, or throws a NullPointerException that names the id when
 * the list is absent.
 */
package com.torrarel.paymentsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrarel.paymentsdk.R;

/**
 * Binds the payment method list.
 */
public final class NorbrsdkPaymentMethodsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView TorraRelSdkRvPaymentMethods;

  private NorbrsdkPaymentMethodsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView TorraRelSdkRvPaymentMethods) {
    this.rootView = rootView;
    this.TorraRelSdkRvPaymentMethods = TorraRelSdkRvPaymentMethods;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorbrsdkPaymentMethodsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorbrsdkPaymentMethodsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the FrameLayout root itself, which bind casts; attaching
    // here would return the parent instead.
    View root = inflater.inflate(R.layout.norbrsdk_payment_methods_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorbrsdkPaymentMethodsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // With only one required view, id always equals this id when the block is left, so the
      // message names TorraRelSdk_rv_payment_methods.
      RecyclerView TorraRelSdkRvPaymentMethods = ViewBindings.findChildViewById(rootView, id = R.id.TorraRelSdk_rv_payment_methods);
      if (TorraRelSdkRvPaymentMethods == null) {
        break missingId;
      }

      return new NorbrsdkPaymentMethodsFragmentBinding((FrameLayout) rootView,
          TorraRelSdkRvPaymentMethods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
