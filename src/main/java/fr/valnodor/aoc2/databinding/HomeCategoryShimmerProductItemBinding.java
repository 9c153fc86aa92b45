/*
 * Wraps the placeholder version of a product tile, a RelativeLayout with a wish-list icon and
 * three shapes standing where the image, flag and name go. inflate builds the tree from
 * R.layout.home_category_shimmer_product_item and passes the root to bind. bind finds the four
 * children, or throws naming the first missing one. Only then does it cast the root and build the
 * binding.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class HomeCategoryShimmerProductItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddToWishList;

  /**
   * Typed as plain View, like the flag and name fields below, so these ids match any view type
   * without a cast failure; only the wish-list id must be an ImageView.
   */
  @NonNull
  public final View ivTileImage;

  @NonNull
  public final View tvTileFlag;

  @NonNull
  public final View tvTileName;

  private HomeCategoryShimmerProductItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAddToWishList, @NonNull View ivTileImage, @NonNull View tvTileFlag,
      @NonNull View tvTileName) {
    this.rootView = rootView;
    this.ivAddToWishList = ivAddToWishList;
    this.ivTileImage = ivTileImage;
    this.tvTileFlag = tvTileFlag;
    this.tvTileName = tvTileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCategoryShimmerProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCategoryShimmerProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_category_shimmer_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCategoryShimmerProductItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id is stored before each search, so a break leaves id naming the first missing view in
      // the order wish list, image, flag, name.
      id = R.id.iv_add_to_wish_list;
      ImageView ivAddToWishList = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToWishList == null) {
        break missingId;
      }

      id = R.id.iv_tile_image;
      View ivTileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTileImage == null) {
        break missingId;
      }

      id = R.id.tv_tile_flag;
      View tvTileFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvTileFlag == null) {
        break missingId;
      }

      id = R.id.tv_tile_name;
      View tvTileName = ViewBindings.findChildViewById(rootView, id);
      if (tvTileName == null) {
        break missingId;
      }

      // The RelativeLayout cast happens last, so a missing child is reported before a wrong root
      // type.
      return new HomeCategoryShimmerProductItemBinding((RelativeLayout) rootView, ivAddToWishList,
          ivTileImage, tvTileFlag, tvTileName);
    }
    // getResourceName gives the package:type/entry form, for example ending in id/tv_tile_flag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
