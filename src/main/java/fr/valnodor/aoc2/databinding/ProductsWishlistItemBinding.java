/*
 * Wraps the products_wishlist_item layout, a LinearLayout root holding one SlidingWishlistItemView
 * under wishlist_sliding_product. Both inflate methods end in bind, which returns the binding or
 * throws with the missing id's resource name.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.wishlist.SlidingWishlistItemView;

public final class ProductsWishlistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingWishlistItemView wishlistSlidingProduct;

  private ProductsWishlistItemBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingWishlistItemView wishlistSlidingProduct) {
    this.rootView = rootView;
    this.wishlistSlidingProduct = wishlistSlidingProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsWishlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsWishlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the parent only shapes the layout params, and the view is added
    // below only on request. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.products_wishlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsWishlistItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wishlist_sliding_product;
      // Only views under rootView are searched, and a null means the layout lacks this id.
      SlidingWishlistItemView wishlistSlidingProduct = ViewBindings.findChildViewById(rootView, id);
      if (wishlistSlidingProduct == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ProductsWishlistItemBinding((LinearLayout) rootView, wishlistSlidingProduct);
    }
    // Example: a layout without wishlist_sliding_product produces a message ending with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
