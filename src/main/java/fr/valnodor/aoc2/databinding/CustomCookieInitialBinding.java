/*
 * Binds the custom_cookie_initial layout, the same shape as the cookie binding: a ConstraintLayout
 * root exposed as getRoot() and as cookie, plus one tv_message TextView. bind checks only the root
 * type and that single id. A view from either cookie layout that meets both conditions therefore
 * binds here.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class CustomCookieInitialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cookie;

  @NonNull
  public final TextView tvMessage;

  private CustomCookieInitialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cookie, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.cookie = cookie;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCookieInitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCookieInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation so bind sees the layout root; passing
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_cookie_initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCookieInitialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Cast instead of looked up because the root is the cookie container itself; another root
      // type throws ClassCastException here.
      ConstraintLayout cookie = (ConstraintLayout) rootView;

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new CustomCookieInitialBinding((ConstraintLayout) rootView, cookie, tvMessage);
    }
    // The only failing lookup is tv_message, so that is always the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
