/*
 * Exposes the WebView of the hybrid webview activity layout through the data binding library
 * rather than plain view binding. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind for this layout id. When no component is given, DataBindingUtil's
 * default component is used. The class is abstract, so instances come from those library calls,
 * not from a constructor called here.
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

public abstract class HybridCardinalWebviewActivityBinding extends ViewDataBinding {
  @NonNull
  public final WebView hybridCardinalWebView;

  /**
   * Forwards the binding component, root and local field count to ViewDataBinding and keeps the
   * WebView reference.
   */
  protected HybridCardinalWebviewActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView hybridCardinalWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hybridCardinalWebView = hybridCardinalWebView;
  }

  @NonNull
  public static HybridCardinalWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HybridCardinalWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view binding classes, attachToRoot is passed straight to inflateInternal, which
    // handles attaching.
    return ViewDataBinding.<HybridCardinalWebviewActivityBinding>inflateInternal(inflater, R.layout.hybrid_cardinal_webview_activity, root, attachToRoot, component);
  }

  @NonNull
  public static HybridCardinalWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HybridCardinalWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HybridCardinalWebviewActivityBinding>inflateInternal(inflater, R.layout.hybrid_cardinal_webview_activity, null, false, component);
  }

  /**
   * Uses DataBindingUtil's default component so callers need not pass one. This bind carries no
   * NonNull annotation.
   */
  public static HybridCardinalWebviewActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HybridCardinalWebviewActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind returns a binding for this layout id, which is cast here to
    // this type.
    return (HybridCardinalWebviewActivityBinding)bind(component, view, R.layout.hybrid_cardinal_webview_activity);
  }
}
