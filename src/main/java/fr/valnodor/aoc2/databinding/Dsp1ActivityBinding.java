/*
 * Exposes the WebView of the dsp1_activity layout through the data-binding library's
 * ViewDataBinding rather than through plain view binding. Every factory method routes to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the R.layout.dsp1_activity id. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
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

public abstract class Dsp1ActivityBinding extends ViewDataBinding {
  @NonNull
  public final WebView dsp1WebView;

  /**
   * Passes the binding component, root view and local field count up to ViewDataBinding, then
   * keeps the WebView.
   */
  protected Dsp1ActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView dsp1WebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dsp1WebView = dsp1WebView;
  }

  @NonNull
  public static Dsp1ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Dsp1ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding tied to this layout id. The
    // explicit type argument gives the result its Dsp1ActivityBinding type.
    return ViewDataBinding.<Dsp1ActivityBinding>inflateInternal(inflater, R.layout.dsp1_activity, root, attachToRoot, component);
  }

  @NonNull
  public static Dsp1ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Dsp1ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view without a parent.
    return ViewDataBinding.<Dsp1ActivityBinding>inflateInternal(inflater, R.layout.dsp1_activity, null, false, component);
  }

  @NonNull
  public static Dsp1ActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Dsp1ActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns a general ViewDataBinding, chosen by the
    // dsp1_activity layout id, so the result is cast to this type.
    return (Dsp1ActivityBinding)bind(component, view, R.layout.dsp1_activity);
  }
}
