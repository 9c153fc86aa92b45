/*
 * Binds the home toolbar layout, whose root is a Toolbar containing an end button with a badge, a
 * logo, a title and an up button. The inflate overloads inflate the layout and call bind. Bind
 * looks up the four children in order and throws naming the first missing one. The root Toolbar is
 * exposed both through getRoot and as toolbarTop.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.badgeimageview.BadgeImageIntView;

public final class HomeToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * A BadgeImageIntView from the project's custom badge image package; bind requires it under
   * toolbar_end_button.
   */
  @NonNull
  public final BadgeImageIntView toolbarEndButton;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Not a child lookup: bind casts the root itself, so this is the same object as rootView.
   */
  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final ImageView toolbarUpButton;

  private HomeToolbarBinding(@NonNull Toolbar rootView,
      @NonNull BadgeImageIntView toolbarEndButton, @NonNull ImageView toolbarLogo,
      @NonNull TextView toolbarTitle, @NonNull Toolbar toolbarTop,
      @NonNull ImageView toolbarUpButton) {
    this.rootView = rootView;
    this.toolbarEndButton = toolbarEndButton;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTop = toolbarTop;
    this.toolbarUpButton = toolbarUpButton;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the view is attached afterwards by
    // addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeToolbarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to report its id.
    int id;
    missingId: {
      // Lookups run in the order end button, logo, title, up button. If both the logo and the up
      // button are missing, the message names toolbar_logo.
      id = R.id.toolbar_end_button;
      BadgeImageIntView toolbarEndButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEndButton == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast sits between lookups. If the first three children are found but the root is not a
      // Toolbar, ClassCastException is thrown before the up button is checked.
      Toolbar toolbarTop = (Toolbar) rootView;

      id = R.id.toolbar_up_button;
      ImageView toolbarUpButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUpButton == null) {
        break missingId;
      }

      return new HomeToolbarBinding((Toolbar) rootView, toolbarEndButton, toolbarLogo, toolbarTitle,
          toolbarTop, toolbarUpButton);
    }
    // The id holds the last assigned id, the one whose lookup returned null, converted to its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
