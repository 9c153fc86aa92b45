/*
 * Declares the data-binding type for the paypal_webview_activity layout, exposes its WebView as a
 * final field, and leaves the rest of the binding to ViewDataBinding subclasses. Each static
 * inflate or bind overload without a component argument fetches DataBindingUtil's default
 * component. It then forwards to the deprecated overload that takes a component. Those overloads
 * call ViewDataBinding.inflateInternal or bind with this layout's id and return the result typed
 * as this class.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;

public abstract class PaypalWebviewActivityBinding extends ViewDataBinding {
  @NonNull
  public final WebView paypalWebView;

  /**
   * A subclass passes the binding component, the root view and its count of observed local fields
   * straight to ViewDataBinding, then stores the WebView it found.
   */
  protected PaypalWebviewActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView paypalWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paypalWebView = paypalWebView;
  }

  @NonNull
  public static PaypalWebviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaypalWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view it inflates.
    return ViewDataBinding.<PaypalWebviewActivityBinding>inflateInternal(inflater, R.layout.paypal_webview_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PaypalWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaypalWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<PaypalWebviewActivityBinding>inflateInternal(inflater, R.layout.paypal_webview_activity, null, false, component);
  }

  @NonNull
  public static PaypalWebviewActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaypalWebviewActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns a ViewDataBinding for the given layout id, and the cast narrows it to this
    // type.
    return (PaypalWebviewActivityBinding)bind(component, view, R.layout.paypal_webview_activity);
  }
}
