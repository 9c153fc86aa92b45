/*
 * Holds typed references to the three children of the custom_bottom_navigation_view layout plus
 * its ConstraintLayout root. Both inflate overloads funnel into bind. bind looks up each child by
 * id in a fixed order and either builds the binding or throws naming the first id not found, so a
 * returned binding never has a null field.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class CustomBottomNavigationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView navButtonIcon;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvNavButtonText;

  private CustomBottomNavigationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView navButtonIcon, @NonNull TextView tvBadge,
      @NonNull TextView tvNavButtonText) {
    this.rootView = rootView;
    this.navButtonIcon = navButtonIcon;
    this.tvBadge = tvBadge;
    this.tvNavButtonText = tvNavButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards, so root is always the inflated
    // layout rather than the parent that inflate returns when attaching; bind needs that layout
    // root. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.custom_bottom_navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomNavigationViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that failed. For
    // example, if tv_badge and tv_nav_button_text are both absent, the message names tv_badge.
    missingId: {
      id = R.id.nav_button_icon;
      ImageView navButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (navButtonIcon == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_nav_button_text;
      TextView tvNavButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvNavButtonText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a ConstraintLayout, after all
      // three children were found.
      return new CustomBottomNavigationViewBinding((ConstraintLayout) rootView, navButtonIcon,
          tvBadge, tvNavButtonText);
    }
    // Turns the numeric id left by the break into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
