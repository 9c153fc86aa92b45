/*
 * Binds the web view screen layout, a ConstraintLayout holding an included toolbar and a WebView.
 * bind finds the included toolbar first and wraps it in its own WebviewWhiteToolbarBinding, then
 * finds the WebView. The binding is built only when both are present; otherwise the first missing
 * id is reported in a NullPointerException.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class WebviewActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included toolbar, giving access to its title and up button.
   */
  public final WebviewWhiteToolbarBinding include2;

  public final WebView webView1;

  private WebviewActivityBinding(ConstraintLayout rootView, WebviewWhiteToolbarBinding include2,
      WebView webView1) {
    this.rootView = rootView;
    this.include2 = include2;
    this.webView1 = webView1;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WebviewActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebviewActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebviewActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // The nested bind runs before webView1 is looked up. A toolbar missing its title or up
      // button therefore throws from that bind and names the toolbar's child id, even when
      // webView1 is also absent.
      WebviewWhiteToolbarBinding binding_include2 = WebviewWhiteToolbarBinding.bind(include2);

      id = R.id.webView1;
      WebView webView1 = ViewBindings.findChildViewById(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      return new WebviewActivityBinding((ConstraintLayout) rootView, binding_include2, webView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
