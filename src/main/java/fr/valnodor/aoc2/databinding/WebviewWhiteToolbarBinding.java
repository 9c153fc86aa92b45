/*
 * Binds the white toolbar layout, a RelativeLayout with a title text view and an up-button image.
 * bind looks up toolbar_title, then toolbar_up_button, and throws naming the first absent one.
 * WebviewActivityBinding also calls bind on its included toolbar view, so that view must be a
 * RelativeLayout carrying both ids.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class WebviewWhiteToolbarBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatTextView toolbarTitle;

  public final ImageView toolbarUpButton;

  private WebviewWhiteToolbarBinding(RelativeLayout rootView, AppCompatTextView toolbarTitle,
      ImageView toolbarUpButton) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
    this.toolbarUpButton = toolbarUpButton;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static WebviewWhiteToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebviewWhiteToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.webview_white_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebviewWhiteToolbarBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id just tried. For example, with the
    // title present but toolbar_up_button absent, the message ends with that button's resource
    // name.
    missingId: {
      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_up_button;
      ImageView toolbarUpButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUpButton == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type shows up only when
      // both children exist.
      return new WebviewWhiteToolbarBinding((RelativeLayout) rootView, toolbarTitle, toolbarUpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
