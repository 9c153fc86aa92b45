/*
 * Wraps one inflated product tile, a CardView holding an image, a wish-list icon, a rating bar,
 * price rows and many text labels, as typed final fields. inflate builds the tree from
 * R.layout.home_category_product_item and passes its root to bind. bind first casts the root, then
 * looks up 19 children one by one in field order. It constructs the binding only if every lookup
 * succeeded; otherwise it throws for the first id it could not find. Callers then fill the tile by
 * writing to these fields without further id lookups.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.squareimage.SquareImageView;

public final class HomeCategoryProductItemBinding implements ViewBinding {
  /**
   * Same CardView object as discoverItemContainer; both come from the single view passed to bind.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not found by id but taken directly from the root view, so this field and getRoot return the
   * same instance.
   */
  @NonNull
  public final CardView discoverItemContainer;

  @NonNull
  public final ImageView ivAddToWishList;

  @NonNull
  public final SquareImageView ivTileImage;

  @NonNull
  public final LinearLayout llProductPrices;

  @NonNull
  public final LinearLayout llRatingsContainer;

  @NonNull
  public final SimpleRatingBar srbRatingStarsView;

  @NonNull
  public final TextView tvActualPrice;

  @NonNull
  public final TextView tvEngravingOptions;

  @NonNull
  public final TextView tvLegalMention;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvOriginalPriceDescription;

  @NonNull
  public final TextView tvPricePerUnit;

  @NonNull
  public final TextView tvPriceRealValue;

  @NonNull
  public final TextView tvProductCount;

  @NonNull
  public final TextView tvProductTag;

  @NonNull
  public final TextView tvRatingsCount;

  @NonNull
  public final TextView tvStaringPriceMessage;

  @NonNull
  public final TextView tvTileBrand;

  @NonNull
  public final TextView tvTileFlag;

  @NonNull
  public final TextView tvTileName;

  /**
   * Called only from bind, after every reference has been checked non-null; it stores them as
   * given without copying or checking.
   */
  private HomeCategoryProductItemBinding(@NonNull CardView rootView,
      @NonNull CardView discoverItemContainer, @NonNull ImageView ivAddToWishList,
      @NonNull SquareImageView ivTileImage, @NonNull LinearLayout llProductPrices,
      @NonNull LinearLayout llRatingsContainer, @NonNull SimpleRatingBar srbRatingStarsView,
      @NonNull TextView tvActualPrice, @NonNull TextView tvEngravingOptions,
      @NonNull TextView tvLegalMention, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvOriginalPriceDescription, @NonNull TextView tvPricePerUnit,
      @NonNull TextView tvPriceRealValue, @NonNull TextView tvProductCount,
      @NonNull TextView tvProductTag, @NonNull TextView tvRatingsCount,
      @NonNull TextView tvStaringPriceMessage, @NonNull TextView tvTileBrand,
      @NonNull TextView tvTileFlag, @NonNull TextView tvTileName) {
    this.rootView = rootView;
    this.discoverItemContainer = discoverItemContainer;
    this.ivAddToWishList = ivAddToWishList;
    this.ivTileImage = ivTileImage;
    this.llProductPrices = llProductPrices;
    this.llRatingsContainer = llRatingsContainer;
    this.srbRatingStarsView = srbRatingStarsView;
    this.tvActualPrice = tvActualPrice;
    this.tvEngravingOptions = tvEngravingOptions;
    this.tvLegalMention = tvLegalMention;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvOriginalPriceDescription = tvOriginalPriceDescription;
    this.tvPricePerUnit = tvPricePerUnit;
    this.tvPriceRealValue = tvPriceRealValue;
    this.tvProductCount = tvProductCount;
    this.tvProductTag = tvProductTag;
    this.tvRatingsCount = tvRatingsCount;
    this.tvStaringPriceMessage = tvStaringPriceMessage;
    this.tvTileBrand = tvTileBrand;
    this.tvTileFlag = tvTileFlag;
    this.tvTileName = tvTileName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCategoryProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach so that it returns the CardView root that bind casts; the
   * view is then added to parent by hand. Parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static HomeCategoryProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_category_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding or throws: NullPointerException for a missing id, ClassCastException for a
   * root or child of the wrong type.
   */
  @NonNull
  public static HomeCategoryProductItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup below writes its id before searching, so after a break the id holds the first
    // missing view in this order. That order runs from iv_add_to_wish_list through tv_tile_name.
    missingId: {
      // The cast runs before any lookup, so a non-CardView root fails with ClassCastException
      // before any missing-id check.
      final CardView discoverItemContainer = (CardView) rootView;

      id = R.id.iv_add_to_wish_list;
      ImageView ivAddToWishList = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToWishList == null) {
        break missingId;
      }

      id = R.id.iv_tile_image;
      // findChildViewById's generic return type makes this an unchecked cast to SquareImageView. A
      // view with this id of another type throws ClassCastException at this assignment, not the
      // missing-view error.
      SquareImageView ivTileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTileImage == null) {
        break missingId;
      }

      id = R.id.ll_product_prices;
      LinearLayout llProductPrices = ViewBindings.findChildViewById(rootView, id);
      if (llProductPrices == null) {
        break missingId;
      }

      id = R.id.ll_ratings_container;
      LinearLayout llRatingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRatingsContainer == null) {
        break missingId;
      }

      id = R.id.srb_rating_stars_view;
      // Like the other typed lookups, the view with this id must actually be a SimpleRatingBar, or
      // the assignment throws.
      SimpleRatingBar srbRatingStarsView = ViewBindings.findChildViewById(rootView, id);
      if (srbRatingStarsView == null) {
        break missingId;
      }

      id = R.id.tv_actual_price;
      // From here to tv_tile_name, each label is a plain TextView lookup following the same
      // store-id, search, break-on-null pattern.
      TextView tvActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActualPrice == null) {
        break missingId;
      }

      id = R.id.tv_engraving_options;
      TextView tvEngravingOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvEngravingOptions == null) {
        break missingId;
      }

      id = R.id.tv_legal_mention;
      TextView tvLegalMention = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalMention == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price_description;
      TextView tvOriginalPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPriceDescription == null) {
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

      id = R.id.tv_ratings_count;
      TextView tvRatingsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingsCount == null) {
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

      // rootView is passed twice, once cast for the private root field and once already cast as
      // discoverItemContainer, so both fields point at the same view.
      return new HomeCategoryProductItemBinding((CardView) rootView, discoverItemContainer, ivAddToWishList,
          ivTileImage, llProductPrices, llRatingsContainer, srbRatingStarsView, tvActualPrice,
          tvEngravingOptions, tvLegalMention, tvOriginalPrice, tvOriginalPriceDescription,
          tvPricePerUnit, tvPriceRealValue, tvProductCount, tvProductTag, tvRatingsCount,
          tvStaringPriceMessage, tvTileBrand, tvTileFlag, tvTileName);
    }
    // Turns the last stored id into its package:type/entry name, for example a message ending in
    // id/tv_product_tag when that label is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
