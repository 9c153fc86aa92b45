/*
 * Binds a product tile with a ConstraintLayout root that holds a wish-list icon and a
 * SquareImageView. inflate creates the view tree and hands its root to bind. bind finds both
 * children by id in order, and throws naming the first id it cannot find.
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
import fr.valnodor.aoc2.ui.custom.squareimage.SquareImageView;

public final class SquareImageAndWhishlistItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddToWishList;

  /**
   * The view under this id must be a SquareImageView; a plain ImageView there makes the assignment
   * in bind throw ClassCastException.
   */
  @NonNull
  public final SquareImageView ivProductSetImage;

  private SquareImageAndWhishlistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddToWishList, @NonNull SquareImageView ivProductSetImage) {
    this.rootView = rootView;
    this.ivAddToWishList = ivAddToWishList;
    this.ivProductSetImage = ivProductSetImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareImageAndWhishlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareImageAndWhishlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; if attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.square_image_and_whishlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareImageAndWhishlistItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both children are missing, only iv_add_to_wish_list is reported, because it is looked up
    // first.
    missingId: {
      id = R.id.iv_add_to_wish_list;
      ImageView ivAddToWishList = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToWishList == null) {
        break missingId;
      }

      id = R.id.iv_product_set_image;
      // Reaching this lookup means the wish-list icon was found, so a break here leaves id as
      // R.id.iv_product_set_image.
      SquareImageView ivProductSetImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductSetImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SquareImageAndWhishlistItemBinding((ConstraintLayout) rootView, ivAddToWishList,
          ivProductSetImage);
    }
    // Reached only through a break; the message names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
