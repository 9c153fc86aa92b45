/*
 * Abstract binding for the payment activity layout that holds the authorization button, the
 * included toolbar binding and the payment view. It has no view model. Each inflate overload ends
 * in inflateInternal with R.layout.activity_klarna, and each bind overload ends in the base bind
 * with the same layout id. Overloads without a component fill in DataBindingUtil's default one.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView;

import fr.valnodor.aoc2.R;

public abstract class ActivityKlarnaBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAuthorization;

  @NonNull
  public final MainWhiteToolbarBinding inCustomBlackTb;

  @NonNull
  public final KlarnaPaymentView klarnaPaymentView;

  /**
   * All three references are resolved by the subclass from the mapped bindings array before this
   * constructor runs.
   */
  protected ActivityKlarnaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnAuthorization, MainWhiteToolbarBinding inCustomBlackTb,
      KlarnaPaymentView klarnaPaymentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAuthorization = btnAuthorization;
    this.inCustomBlackTb = inCustomBlackTb;
    this.klarnaPaymentView = klarnaPaymentView;
  }

  @NonNull
  public static ActivityKlarnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKlarnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityKlarnaBinding>inflateInternal(inflater, R.layout.activity_klarna, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKlarnaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKlarnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached hierarchy that takes no layout
    // params from a parent.
    return ViewDataBinding.<ActivityKlarnaBinding>inflateInternal(inflater, R.layout.activity_klarna, null, false, component);
  }

  public static ActivityKlarnaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKlarnaBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the result is cast to this type.
    return (ActivityKlarnaBinding)bind(component, view, R.layout.activity_klarna);
  }
}
