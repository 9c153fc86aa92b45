/*
 * Inflates or wraps the web-view layout, binding a WebView and a close ImageButton under a
 * ConstraintLayout root. inflate always goes through bind, which resolves the two children in
 * order and throws a NullPointerException naming the first missing id.
 */
package com.torrarel.paymentsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrarel.paymentsdk.R;

public final class NorbrsdkWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView TorraRelWebView;

  @NonNull
  public final ImageButton closeWebView;

  private NorbrsdkWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView TorraRelWebView,
      @NonNull ImageButton closeWebView) {
    this.rootView = rootView;
    this.TorraRelWebView = TorraRelWebView;
    this.closeWebView = closeWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorbrsdkWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorbrsdkWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind casts to
    // ConstraintLayout. addView then attaches it, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.norbrsdk_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorbrsdkWebViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This lookup runs first, so if both views are absent the error names this id, not
      // close_web_view.
      WebView TorraRelWebView = ViewBindings.findChildViewById(rootView, id = R.id.TorraRel_web_view);
      if (TorraRelWebView == null) {
        break missingId;
      }

      ImageButton closeWebView = ViewBindings.findChildViewById(rootView, id = R.id.close_web_view);
      if (closeWebView == null) {
        break missingId;
      }

      // The unconditional cast means a root of any other type throws ClassCastException instead of
      // the missing-view error.
      return new NorbrsdkWebViewBinding((ConstraintLayout) rootView, TorraRelWebView, closeWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
