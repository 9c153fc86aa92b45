/*
 * Binds a menu with a LinearLayout root containing cancel, delete and share rows and two labels.
 * inflate creates the view tree and passes its root to bind. bind resolves five children by id in
 * a fixed order and exposes the root again as rlDeleteOrFavorite. A missing child makes bind throw
 * with its resource name, so every id here must stay in the layout.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class SlidingWishlistMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llDeleteProduct;

  @NonNull
  public final LinearLayout llShareProduct;

  /**
   * Refers to the same LinearLayout as rootView rather than to a child view.
   */
  @NonNull
  public final LinearLayout rlDeleteOrFavorite;

  @NonNull
  public final TextView tvRemoveProductCancel;

  @NonNull
  public final TextView tvShareProduct;

  private SlidingWishlistMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCancel, @NonNull LinearLayout llDeleteProduct,
      @NonNull LinearLayout llShareProduct, @NonNull LinearLayout rlDeleteOrFavorite,
      @NonNull TextView tvRemoveProductCancel, @NonNull TextView tvShareProduct) {
    this.rootView = rootView;
    this.llCancel = llCancel;
    this.llDeleteProduct = llDeleteProduct;
    this.llShareProduct = llShareProduct;
    this.rlDeleteOrFavorite = rlDeleteOrFavorite;
    this.tvRemoveProductCancel = tvRemoveProductCancel;
    this.tvShareProduct = tvShareProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingWishlistMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingWishlistMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.sliding_wishlist_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingWishlistMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only the first missing view in this order is reported. For example, if ll_cancel and
    // tv_share_product are both absent, the message names ll_cancel.
    missingId: {
      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_delete_product;
      LinearLayout llDeleteProduct = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteProduct == null) {
        break missingId;
      }

      id = R.id.ll_share_product;
      LinearLayout llShareProduct = ViewBindings.findChildViewById(rootView, id);
      if (llShareProduct == null) {
        break missingId;
      }

      // Taken from the root, so there is no id to check; id keeps its previous value until the
      // next lookup sets it.
      LinearLayout rlDeleteOrFavorite = (LinearLayout) rootView;

      id = R.id.tv_remove_product_cancel;
      TextView tvRemoveProductCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveProductCancel == null) {
        break missingId;
      }

      id = R.id.tv_share_product;
      TextView tvShareProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvShareProduct == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new SlidingWishlistMenuBinding((LinearLayout) rootView, llCancel, llDeleteProduct,
          llShareProduct, rlDeleteOrFavorite, tvRemoveProductCancel, tvShareProduct);
    }
    // Builds the message from the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
