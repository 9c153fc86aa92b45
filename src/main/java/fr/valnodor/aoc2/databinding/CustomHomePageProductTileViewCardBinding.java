/*
 * Holds typed references to the views of the custom_home_page_product_tile_view_card layout: a
 * ConstraintLayout root, a barrier, an ImageView, a SquareImageView, a rating bar and thirteen
 * text views. inflate builds the tree from the layout resource and passes its root to bind. bind
 * looks up each child by id and constructs the binding only when every lookup succeeds. Unlike the
 * toolbar bindings, it keeps no view model or dirty state, and getRoot returns the view the
 * lookups started from.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.squareimage.SquareImageView;

public final class CustomHomePageProductTileViewCardBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and exposed through getRoot; every public field is a
   * view found by id beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier bProductPrices;

  @NonNull
  public final ImageView ivAddToWishList;

  @NonNull
  public final SquareImageView ivTileImage;

  @NonNull
  public final SimpleRatingBar srbRatingStarsView;

  @NonNull
  public final TextView tvActualPriceBasket;

  @NonNull
  public final TextView tvLegalMention;

  @NonNull
  public final TextView tvOldPriceBasket;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPricePerUnit;

  @NonNull
  public final TextView tvPriceRealValue;

  @NonNull
  public final TextView tvProductCount;

  @NonNull
  public final TextView tvProductTag;

  @NonNull
  public final TextView tvStaringPriceMessage;

  @NonNull
  public final TextView tvTileBrand;

  @NonNull
  public final TextView tvTileFlag;

  @NonNull
  public final TextView tvTileName;

  @NonNull
  public final TextView tvVariantName;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private CustomHomePageProductTileViewCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bProductPrices, @NonNull ImageView ivAddToWishList,
      @NonNull SquareImageView ivTileImage, @NonNull SimpleRatingBar srbRatingStarsView,
      @NonNull TextView tvActualPriceBasket, @NonNull TextView tvLegalMention,
      @NonNull TextView tvOldPriceBasket, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPricePerUnit, @NonNull TextView tvPriceRealValue,
      @NonNull TextView tvProductCount, @NonNull TextView tvProductTag,
      @NonNull TextView tvStaringPriceMessage, @NonNull TextView tvTileBrand,
      @NonNull TextView tvTileFlag, @NonNull TextView tvTileName, @NonNull TextView tvVariantName) {
    this.rootView = rootView;
    this.bProductPrices = bProductPrices;
    this.ivAddToWishList = ivAddToWishList;
    this.ivTileImage = ivTileImage;
    this.srbRatingStarsView = srbRatingStarsView;
    this.tvActualPriceBasket = tvActualPriceBasket;
    this.tvLegalMention = tvLegalMention;
    this.tvOldPriceBasket = tvOldPriceBasket;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPricePerUnit = tvPricePerUnit;
    this.tvPriceRealValue = tvPriceRealValue;
    this.tvProductCount = tvProductCount;
    this.tvProductTag = tvProductTag;
    this.tvStaringPriceMessage = tvStaringPriceMessage;
    this.tvTileBrand = tvTileBrand;
    this.tvTileFlag = tvTileFlag;
    this.tvTileName = tvTileName;
    this.tvVariantName = tvVariantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHomePageProductTileViewCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the view gets no parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHomePageProductTileViewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the inflated view; passing parent still applies its layout
    // parameters.
    View root = inflater.inflate(R.layout.custom_home_page_product_tile_view_card, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHomePageProductTileViewCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a failed lookup it still names the missing
    // view.
    int id;
    // Any lookup that returns null breaks out of this labelled block; the return inside it runs
    // only if all seventeen lookups succeed.
    missingId: {
      id = R.id.b_product_prices;
      // findChildViewById searches inside rootView's children, and its generic result is inferred
      // from the variable, so a view of another class under this id would fail here with
      // ClassCastException.
      Barrier bProductPrices = ViewBindings.findChildViewById(rootView, id);
      if (bProductPrices == null) {
        break missingId;
      }

      id = R.id.iv_add_to_wish_list;
      ImageView ivAddToWishList = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToWishList == null) {
        break missingId;
      }

      id = R.id.iv_tile_image;
      SquareImageView ivTileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTileImage == null) {
        break missingId;
      }

      id = R.id.srb_rating_stars_view;
      SimpleRatingBar srbRatingStarsView = ViewBindings.findChildViewById(rootView, id);
      if (srbRatingStarsView == null) {
        break missingId;
      }

      id = R.id.tv_actual_price_basket;
      TextView tvActualPriceBasket = ViewBindings.findChildViewById(rootView, id);
      if (tvActualPriceBasket == null) {
        break missingId;
      }

      id = R.id.tv_legal_mention;
      TextView tvLegalMention = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalMention == null) {
        break missingId;
      }

      id = R.id.tv_old_price_basket;
      TextView tvOldPriceBasket = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPriceBasket == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_per_unit;
      TextView tvPricePerUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePerUnit == null) {
        break missingId;
      }

      id = R.id.tv_price_real_value;
      TextView tvPriceRealValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRealValue == null) {
        break missingId;
      }

      id = R.id.tv_product_count;
      TextView tvProductCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCount == null) {
        break missingId;
      }

      id = R.id.tv_product_tag;
      TextView tvProductTag = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTag == null) {
        break missingId;
      }

      id = R.id.tv_staring_price_message;
      TextView tvStaringPriceMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStaringPriceMessage == null) {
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

      // The root cast requires the layout's top view to be a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new CustomHomePageProductTileViewCardBinding((ConstraintLayout) rootView,
          bProductPrices, ivAddToWishList, ivTileImage, srbRatingStarsView, tvActualPriceBasket,
          tvLegalMention, tvOldPriceBasket, tvOriginalPrice, tvPricePerUnit, tvPriceRealValue,
          tvProductCount, tvProductTag, tvStaringPriceMessage, tvTileBrand, tvTileFlag, tvTileName,
          tvVariantName);
    }
    // Reached only after a break. For example, if tv_product_tag is absent, id still holds
    // R.id.tv_product_tag, getResourceName returns its full name such as
    // fr.valnodor.aoc2:id/tv_product_tag, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
