/*
 * Gives typed access to the views of the landscape product tile layout. The two-argument inflate
 * builds the view tree and passes its root to bind, which looks up each required child by ID and
 * hands them all to the private constructor. bind can also be called directly on a view tree
 * inflated elsewhere, as long as it contains these IDs. The resulting object only holds final
 * references into that one view tree and never changes the views itself.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.squareimage.SquareImageView;

/**
 * Instances come only from bind, because the constructor is private, and every field is set once
 * to a view that was found, so none is null after bind returns.
 */
public final class CustomProductTileViewLandscapeBinding implements ViewBinding {
  /**
   * Root of the tile, a LinearLayout; getRoot exposes it so the caller can place the whole tile in
   * a hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddToWishList;

  @NonNull
  public final SquareImageView ivTileImage;

  /**
   * Container for the lowest-price views below it; the portrait tile binding has no field for this
   * ID.
   */
  @NonNull
  public final LinearLayout llLowestPrice;

  @NonNull
  public final LinearLayout llProductPrices;

  /**
   * Declared as a plain TextView here, while the portrait binding uses AppCompatTextView for the
   * same ID; the declared type must match the widget in this layout, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView tvActualPriceBasket;

  @NonNull
  public final AppCompatTextView tvDiscountTag;

  @NonNull
  public final AppCompatTextView tvLegalMention;

  @NonNull
  public final AppCompatTextView tvLowestPriceDescription;

  @NonNull
  public final AppCompatTextView tvLowestPriceDiscount;

  @NonNull
  public final AppCompatTextView tvLowestPriceValue;

  @NonNull
  public final AppCompatTextView tvOldPriceBasket;

  @NonNull
  public final AppCompatTextView tvOriginalPrice;

  @NonNull
  public final AppCompatTextView tvPricePerUnit;

  @NonNull
  public final AppCompatTextView tvPriceRealValue;

  @NonNull
  public final AppCompatTextView tvProductCount;

  @NonNull
  public final TextView tvTileBrand;

  @NonNull
  public final TextView tvTileFlag;

  @NonNull
  public final TextView tvTileName;

  @NonNull
  public final TextView tvVariantName;

  /**
   * Parameter order must match the argument list in bind one for one; most parameters share a
   * type, so swapping two of them would still compile but bind the wrong views.
   */
  private CustomProductTileViewLandscapeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddToWishList, @NonNull SquareImageView ivTileImage,
      @NonNull LinearLayout llLowestPrice, @NonNull LinearLayout llProductPrices,
      @NonNull TextView tvActualPriceBasket, @NonNull AppCompatTextView tvDiscountTag,
      @NonNull AppCompatTextView tvLegalMention,
      @NonNull AppCompatTextView tvLowestPriceDescription,
      @NonNull AppCompatTextView tvLowestPriceDiscount,
      @NonNull AppCompatTextView tvLowestPriceValue, @NonNull AppCompatTextView tvOldPriceBasket,
      @NonNull AppCompatTextView tvOriginalPrice, @NonNull AppCompatTextView tvPricePerUnit,
      @NonNull AppCompatTextView tvPriceRealValue, @NonNull AppCompatTextView tvProductCount,
      @NonNull TextView tvTileBrand, @NonNull TextView tvTileFlag, @NonNull TextView tvTileName,
      @NonNull TextView tvVariantName) {
    this.rootView = rootView;
    this.ivAddToWishList = ivAddToWishList;
    this.ivTileImage = ivTileImage;
    this.llLowestPrice = llLowestPrice;
    this.llProductPrices = llProductPrices;
    this.tvActualPriceBasket = tvActualPriceBasket;
    this.tvDiscountTag = tvDiscountTag;
    this.tvLegalMention = tvLegalMention;
    this.tvLowestPriceDescription = tvLowestPriceDescription;
    this.tvLowestPriceDiscount = tvLowestPriceDiscount;
    this.tvLowestPriceValue = tvLowestPriceValue;
    this.tvOldPriceBasket = tvOldPriceBasket;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPricePerUnit = tvPricePerUnit;
    this.tvPriceRealValue = tvPriceRealValue;
    this.tvProductCount = tvProductCount;
    this.tvTileBrand = tvTileBrand;
    this.tvTileFlag = tvTileFlag;
    this.tvTileName = tvTileName;
    this.tvVariantName = tvVariantName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static CustomProductTileViewLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since parent.addView is called on it
   * otherwise.
   */
  @NonNull
  public static CustomProductTileViewLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true: the parent still
    // supplies layout params for the root, and attaching is left to addView below, so the inflated
    // root itself reaches bind rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.custom_product_tile_view_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the nineteen required children in a fixed order inside a labeled block; each lookup
   * first stores its ID in id, so a null result can break out of the block with that ID still set.
   */
  @NonNull
  public static CustomProductTileViewLandscapeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // For example, if the third lookup, ll_lowest_price, comes back null, id still holds
      // R.id.ll_lowest_price, the break skips the sixteen lookups after it, and the message names
      // that resource.
      id = R.id.iv_add_to_wish_list;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment; a widget of another type throws ClassCastException before the null check is
      // reached.
      ImageView ivAddToWishList = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToWishList == null) {
        break missingId;
      }

      id = R.id.iv_tile_image;
      SquareImageView ivTileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTileImage == null) {
        break missingId;
      }

      id = R.id.ll_lowest_price;
      LinearLayout llLowestPrice = ViewBindings.findChildViewById(rootView, id);
      if (llLowestPrice == null) {
        break missingId;
      }

      id = R.id.ll_product_prices;
      LinearLayout llProductPrices = ViewBindings.findChildViewById(rootView, id);
      if (llProductPrices == null) {
        break missingId;
      }

      id = R.id.tv_actual_price_basket;
      TextView tvActualPriceBasket = ViewBindings.findChildViewById(rootView, id);
      if (tvActualPriceBasket == null) {
        break missingId;
      }

      id = R.id.tv_discount_tag;
      AppCompatTextView tvDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTag == null) {
        break missingId;
      }

      id = R.id.tv_legal_mention;
      AppCompatTextView tvLegalMention = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalMention == null) {
        break missingId;
      }

      id = R.id.tv_lowest_price_description;
      AppCompatTextView tvLowestPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLowestPriceDescription == null) {
        break missingId;
      }

      id = R.id.tv_lowest_price_discount;
      AppCompatTextView tvLowestPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvLowestPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tv_lowest_price_value;
      AppCompatTextView tvLowestPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLowestPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_old_price_basket;
      AppCompatTextView tvOldPriceBasket = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPriceBasket == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      AppCompatTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_per_unit;
      AppCompatTextView tvPricePerUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePerUnit == null) {
        break missingId;
      }

      id = R.id.tv_price_real_value;
      AppCompatTextView tvPriceRealValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRealValue == null) {
        break missingId;
      }

      id = R.id.tv_product_count;
      AppCompatTextView tvProductCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCount == null) {
        break missingId;
      }

      id = R.id.tv_tile_brand;
      TextView tvTileBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvTileBrand == null) {
        break missingId;
      }

      id = R.id.tv_tile_flag;
      TextView tvTileFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvTileFlag == null) {
        break missingId;
      }

      id = R.id.tv_tile_name;
      TextView tvTileName = ViewBindings.findChildViewById(rootView, id);
      if (tvTileName == null) {
        break missingId;
      }

      id = R.id.tv_variant_name;
      TextView tvVariantName = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantName == null) {
        break missingId;
      }

      // The root is cast only after every child has been found; a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new CustomProductTileViewLandscapeBinding((LinearLayout) rootView, ivAddToWishList,
          ivTileImage, llLowestPrice, llProductPrices, tvActualPriceBasket, tvDiscountTag,
          tvLegalMention, tvLowestPriceDescription, tvLowestPriceDiscount, tvLowestPriceValue,
          tvOldPriceBasket, tvOriginalPrice, tvPricePerUnit, tvPriceRealValue, tvProductCount,
          tvTileBrand, tvTileFlag, tvTileName, tvVariantName);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message, and throws Resources.NotFoundException itself if the ID is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
