/*
 * Binds a menu whose root is a LinearLayout, with rows to delete, add to the wish list, remove
 * from the wish list and cancel, plus a favourite image, two labels and a separator. inflate
 * creates the view tree and hands the root to bind. bind resolves eight children by id in a fixed
 * order before it builds the binding. Any absent child makes bind throw with that child's resource
 * name, so the layout must keep every id listed here. The root is exposed a second time as
 * rlDeleteOrFavorite.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class SlidingBasketDeleteOrFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFavoriteImage;

  @NonNull
  public final LinearLayout llAddToWishList;

  @NonNull
  public final LinearLayout llDeleteProduct;

  @NonNull
  public final LinearLayout llDeleteWishCancel;

  @NonNull
  public final LinearLayout llRemoveFromWishList;

  /**
   * Refers to the same LinearLayout as rootView; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout rlDeleteOrFavorite;

  @NonNull
  public final TextView tvFavoriteProduct;

  @NonNull
  public final TextView tvRemoveProductCancel;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View vDeleteSeparator;

  private SlidingBasketDeleteOrFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFavoriteImage, @NonNull LinearLayout llAddToWishList,
      @NonNull LinearLayout llDeleteProduct, @NonNull LinearLayout llDeleteWishCancel,
      @NonNull LinearLayout llRemoveFromWishList, @NonNull LinearLayout rlDeleteOrFavorite,
      @NonNull TextView tvFavoriteProduct, @NonNull TextView tvRemoveProductCancel,
      @NonNull View vDeleteSeparator) {
    this.rootView = rootView;
    this.ivFavoriteImage = ivFavoriteImage;
    this.llAddToWishList = llAddToWishList;
    this.llDeleteProduct = llDeleteProduct;
    this.llDeleteWishCancel = llDeleteWishCancel;
    this.llRemoveFromWishList = llRemoveFromWishList;
    this.rlDeleteOrFavorite = rlDeleteOrFavorite;
    this.tvFavoriteProduct = tvFavoriteProduct;
    this.tvRemoveProductCancel = tvRemoveProductCancel;
    this.vDeleteSeparator = vDeleteSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingBasketDeleteOrFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingBasketDeleteOrFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; if attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.sliding_basket_delete_or_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingBasketDeleteOrFavoriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow the order of the field names, and only the first missing one is reported. For
    // example, if both ll_delete_product and tv_favorite_product are absent, the exception names
    // ll_delete_product.
    missingId: {
      id = R.id.iv_favorite_image;
      ImageView ivFavoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteImage == null) {
        break missingId;
      }

      id = R.id.ll_add_to_wish_list;
      LinearLayout llAddToWishList = ViewBindings.findChildViewById(rootView, id);
      if (llAddToWishList == null) {
        break missingId;
      }

      id = R.id.ll_delete_product;
      LinearLayout llDeleteProduct = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteProduct == null) {
        break missingId;
      }

      id = R.id.ll_delete_wish_cancel;
      LinearLayout llDeleteWishCancel = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteWishCancel == null) {
        break missingId;
      }

      id = R.id.ll_remove_from_wish_list;
      LinearLayout llRemoveFromWishList = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveFromWishList == null) {
        break missingId;
      }

      // No id is assigned for this step, because the root cannot be missing; the next lookup sets
      // id again before any break can happen.
      LinearLayout rlDeleteOrFavorite = (LinearLayout) rootView;

      id = R.id.tv_favorite_product;
      TextView tvFavoriteProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteProduct == null) {
        break missingId;
      }

      id = R.id.tv_remove_product_cancel;
      TextView tvRemoveProductCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveProductCancel == null) {
        break missingId;
      }

      id = R.id.v_delete_separator;
      View vDeleteSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vDeleteSeparator == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new SlidingBasketDeleteOrFavoriteBinding((LinearLayout) rootView, ivFavoriteImage,
          llAddToWishList, llDeleteProduct, llDeleteWishCancel, llRemoveFromWishList,
          rlDeleteOrFavorite, tvFavoriteProduct, tvRemoveProductCancel, vDeleteSeparator);
    }
    // Converts the id held at the break into its resource name, so the message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
