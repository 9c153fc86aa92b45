/*
 * Binds the custom_cookie layout: a ConstraintLayout root, exposed both as getRoot() and as
 * cookie, holding one message TextView. inflate produces the root and passes it to bind. bind
 * requires tv_message and throws naming it when it is absent.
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

public final class CustomCookieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cookie;

  @NonNull
  public final TextView tvMessage;

  private CustomCookieBinding(@NonNull ConstraintLayout rootView,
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
  public static CustomCookieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCookieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps root pointing at the layout instead of the parent; a null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.custom_cookie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCookieBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root serves as the cookie view, so it is cast rather than looked up; a
      // non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout cookie = (ConstraintLayout) rootView;

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new CustomCookieBinding((ConstraintLayout) rootView, cookie, tvMessage);
    }
    // tv_message is the only id that can reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
