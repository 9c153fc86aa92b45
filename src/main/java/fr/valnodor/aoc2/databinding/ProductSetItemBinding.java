/*
 * Wraps the product_set_item layout so callers reach its views through typed final fields instead
 * of repeated lookups. Callers either inflate the layout with one of the inflate methods or pass
 * an existing view to bind, and both routes end in bind. bind looks up each required child by id
 * in a fixed order, and it either builds the binding or throws with the first missing id. The root
 * must be a LinearLayout, and the included image-and-wishlist section is held as its own nested
 * binding rather than as a plain view.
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

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;

public final class ProductSetItemBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, which keeps its LinearLayout type for callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnProductSetChoose;

  @NonNull
  public final ImageView icInfo;

  /**
   * Holds a binding, not a view: bind wraps the included view with
   * SquareImageAndWhishlistItemBinding.bind, so its children are reached through this object's own
   * fields.
   */
  @NonNull
  public final SquareImageAndWhishlistItemBinding inImageAndWishlistItem;

  @NonNull
  public final LinearLayout llProductSetPricesContainer;

  @NonNull
  public final TextView tvPricePerLiter;

  @NonNull
  public final TextView tvProductSetActualPrice;

  @NonNull
  public final TextView tvProductSetBrand;

  @NonNull
  public final TextView tvProductSetFlag;

  @NonNull
  public final TextView tvProductSetName;

  @NonNull
  public final TextView tvProductSetOldPrice;

  @NonNull
  public final TextView tvProductSetPriorPrice;

  @NonNull
  public final TextView tvProductSetVariantName;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private ProductSetItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnProductSetChoose, @NonNull ImageView icInfo,
      @NonNull SquareImageAndWhishlistItemBinding inImageAndWishlistItem,
      @NonNull LinearLayout llProductSetPricesContainer, @NonNull TextView tvPricePerLiter,
      @NonNull TextView tvProductSetActualPrice, @NonNull TextView tvProductSetBrand,
      @NonNull TextView tvProductSetFlag, @NonNull TextView tvProductSetName,
      @NonNull TextView tvProductSetOldPrice, @NonNull TextView tvProductSetPriorPrice,
      @NonNull TextView tvProductSetVariantName) {
    this.rootView = rootView;
    this.btnProductSetChoose = btnProductSetChoose;
    this.icInfo = icInfo;
    this.inImageAndWishlistItem = inImageAndWishlistItem;
    this.llProductSetPricesContainer = llProductSetPricesContainer;
    this.tvPricePerLiter = tvPricePerLiter;
    this.tvProductSetActualPrice = tvProductSetActualPrice;
    this.tvProductSetBrand = tvProductSetBrand;
    this.tvProductSetFlag = tvProductSetFlag;
    this.tvProductSetName = tvProductSetName;
    this.tvProductSetOldPrice = tvProductSetOldPrice;
    this.tvProductSetPriorPrice = tvProductSetPriorPrice;
    this.tvProductSetVariantName = tvProductSetVariantName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so the parent only shapes the layout params, and attaching is
    // done by addView below. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.product_set_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSetItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the code below the block knows
    // which view was missing.
    int id;
    // Each failed lookup leaves this block by break, and only a complete set of views reaches the
    // return. The throw after the block therefore runs only on failure.
    missingId: {
      id = R.id.btn_product_set_choose;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when no descendant carries the id.
      MaterialButton btnProductSetChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnProductSetChoose == null) {
        break missingId;
      }

      id = R.id.ic_info;
      ImageView icInfo = ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.in_image_and_wishlist_item;
      View inImageAndWishlistItem = ViewBindings.findChildViewById(rootView, id);
      if (inImageAndWishlistItem == null) {
        break missingId;
      }
      // The included view is wrapped here, before the later ids are checked.
      SquareImageAndWhishlistItemBinding binding_inImageAndWishlistItem = SquareImageAndWhishlistItemBinding.bind(inImageAndWishlistItem);

      id = R.id.ll_product_set_prices_container;
      LinearLayout llProductSetPricesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProductSetPricesContainer == null) {
        break missingId;
      }

      id = R.id.tv_price_per_liter;
      TextView tvPricePerLiter = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePerLiter == null) {
        break missingId;
      }

      id = R.id.tv_product_set_actual_price;
      TextView tvProductSetActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSetActualPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_set_brand;
      TextView tvProductSetBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSetBrand == null) {
        break missingId;
      }

      id = R.id.tv_product_set_flag;
      TextView tvProductSetFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSetFlag == null) {
        break missingId;
      }

      id = R.id.tv_product_set_name;
      TextView tvProductSetName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSetName == null) {
        break missingId;
      }

      id = R.id.tv_product_set_old_price;
      TextView tvProductSetOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSetOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_set_prior_price;
      TextView tvProductSetPriorPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSetPriorPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_set_variant_name;
      TextView tvProductSetVariantName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSetVariantName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ProductSetItemBinding((LinearLayout) rootView, btnProductSetChoose, icInfo,
          binding_inImageAndWishlistItem, llProductSetPricesContainer, tvPricePerLiter,
          tvProductSetActualPrice, tvProductSetBrand, tvProductSetFlag, tvProductSetName,
          tvProductSetOldPrice, tvProductSetPriorPrice, tvProductSetVariantName);
    }
    // Example: if tv_product_set_brand is absent, the first six lookups succeed and id still holds
    // R.id.tv_product_set_brand. The message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller catching it must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
