/*
 * Binds the share_wishlist_item layout, a LinearLayout root wrapping one WishlistItemTileView.
 * bind needs that single child; if it is absent the NullPointerException names
 * share_wishlist_item, otherwise the binding holds the root and the tile.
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
import fr.valnodor.aoc2.ui.custom.wishlist.WishlistItemTileView;

public final class ShareWishlistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WishlistItemTileView shareWishlistItem;

  private ShareWishlistItemBinding(@NonNull LinearLayout rootView,
      @NonNull WishlistItemTileView shareWishlistItem) {
    this.rootView = rootView;
    this.shareWishlistItem = shareWishlistItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareWishlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareWishlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout root that bind casts; addView
    // below attaches it when asked.
    View root = inflater.inflate(R.layout.share_wishlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareWishlistItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_wishlist_item;
      WishlistItemTileView shareWishlistItem = ViewBindings.findChildViewById(rootView, id);
      if (shareWishlistItem == null) {
        break missingId;
      }

      // The root cast happens only here, after the lookup, so a non-LinearLayout root throws
      // ClassCastException.
      return new ShareWishlistItemBinding((LinearLayout) rootView, shareWishlistItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
