/*
 * Binds the wishlist sign-in prompt layout, a ConstraintLayout with a title, a content text, and
 * sign-in and sign-up buttons. bind casts the root first, then looks up the four children in a
 * fixed order. It returns a binding only when every child is found; otherwise the first absent id
 * is named in a NullPointerException. wishlistConnectionView and getRoot return the same object.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;

public final class WishlistConnectionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The root itself, not a child; bind fills it from the cast root.
   */
  public final ConstraintLayout wishlistConnectionView;

  public final TextView wishlistContentTextView;

  public final MaterialButton wishlistSignInButton;

  public final MaterialButton wishlistSignUpButton;

  public final TextView wishlistTitleTextView;

  private WishlistConnectionBinding(ConstraintLayout rootView,
      ConstraintLayout wishlistConnectionView, TextView wishlistContentTextView,
      MaterialButton wishlistSignInButton, MaterialButton wishlistSignUpButton,
      TextView wishlistTitleTextView) {
    this.rootView = rootView;
    this.wishlistConnectionView = wishlistConnectionView;
    this.wishlistContentTextView = wishlistContentTextView;
    this.wishlistSignInButton = wishlistSignInButton;
    this.wishlistSignUpButton = wishlistSignUpButton;
    this.wishlistTitleTextView = wishlistTitleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WishlistConnectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WishlistConnectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.wishlist_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WishlistConnectionBinding bind(View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any missing-view check.
    ConstraintLayout wishlistConnectionView = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // Lookups run in declared order, and only the first missing one is reported: if both buttons
      // are absent, the message names wishlistSignInButton.
      id = R.id.wishlistContentTextView;
      TextView wishlistContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (wishlistContentTextView == null) {
        break missingId;
      }

      id = R.id.wishlistSignInButton;
      // Typed as MaterialButton; a view of another class under this id makes the assignment throw
      // ClassCastException instead of being treated as missing.
      MaterialButton wishlistSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (wishlistSignInButton == null) {
        break missingId;
      }

      id = R.id.wishlistSignUpButton;
      MaterialButton wishlistSignUpButton = ViewBindings.findChildViewById(rootView, id);
      if (wishlistSignUpButton == null) {
        break missingId;
      }

      id = R.id.wishlist_title_text_view;
      TextView wishlistTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (wishlistTitleTextView == null) {
        break missingId;
      }

      return new WishlistConnectionBinding((ConstraintLayout) rootView, wishlistConnectionView,
          wishlistContentTextView, wishlistSignInButton, wishlistSignUpButton, wishlistTitleTextView);
    }
    // getResourceName gives the full package:type/entry name of the id whose lookup broke out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
