/*
 * Maps the empty_wishlist_oops layout to typed fields. These are its ConstraintLayout root, also
 * exposed as clWishlistOopsContainer, and one ImageView. Callers either inflate the layout through
 * an inflate overload, which ends in bind, or bind an existing view. bind requires a
 * ConstraintLayout root holding a child with id iv_oops_wishlist.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class EmptyWishlistOopsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field refers to the same view as rootView. bind assigns it from the root itself.
   */
  @NonNull
  public final ConstraintLayout clWishlistOopsContainer;

  @NonNull
  public final ImageView ivOopsWishlist;

  private EmptyWishlistOopsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWishlistOopsContainer, @NonNull ImageView ivOopsWishlist) {
    this.rootView = rootView;
    this.clWishlistOopsContainer = clWishlistOopsContainer;
    this.ivOopsWishlist = ivOopsWishlist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyWishlistOopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyWishlistOopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the inflated root, not the parent, is returned. It
    // is then added to parent only if attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.empty_wishlist_oops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyWishlistOopsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The root cast runs first, so a root that is not a ConstraintLayout throws
      // ClassCastException before the ImageView is looked up.
      ConstraintLayout clWishlistOopsContainer = (ConstraintLayout) rootView;

      id = R.id.iv_oops_wishlist;
      ImageView ivOopsWishlist = ViewBindings.findChildViewById(rootView, id);
      if (ivOopsWishlist == null) {
        break missingId;
      }

      return new EmptyWishlistOopsBinding((ConstraintLayout) rootView, clWishlistOopsContainer,
          ivOopsWishlist);
    }
    // With a single lookup in the block, a break here always means iv_oops_wishlist was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
