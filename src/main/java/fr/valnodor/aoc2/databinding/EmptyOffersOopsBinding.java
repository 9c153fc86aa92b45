/*
 * Maps the empty_offers_oops layout to typed fields. These are its ConstraintLayout root, also
 * exposed as clMyoffersOopsContainer, and one ImageView. The inflate overloads inflate the layout
 * and pass the view to bind. bind needs the root to be a ConstraintLayout and the iv_oops_wishlist
 * child to exist.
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

public final class EmptyOffersOopsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is the same object as rootView, taken from the root by bind rather than found by
   * id.
   */
  @NonNull
  public final ConstraintLayout clMyoffersOopsContainer;

  @NonNull
  public final ImageView ivOopsWishlist;

  private EmptyOffersOopsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMyoffersOopsContainer, @NonNull ImageView ivOopsWishlist) {
    this.rootView = rootView;
    this.clMyoffersOopsContainer = clMyoffersOopsContainer;
    this.ivOopsWishlist = ivOopsWishlist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyOffersOopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyOffersOopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. addView attaches it only on
    // request, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.empty_offers_oops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyOffersOopsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Casting here, before any lookup, means a root of the wrong type throws ClassCastException
      // before the id check runs.
      ConstraintLayout clMyoffersOopsContainer = (ConstraintLayout) rootView;

      id = R.id.iv_oops_wishlist;
      ImageView ivOopsWishlist = ViewBindings.findChildViewById(rootView, id);
      if (ivOopsWishlist == null) {
        break missingId;
      }

      return new EmptyOffersOopsBinding((ConstraintLayout) rootView, clMyoffersOopsContainer,
          ivOopsWishlist);
    }
    // Only iv_oops_wishlist is looked up, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
