/*
 * Gives typed access to the views of the portrait product tile layout, whose root is a CardView.
 * The two-argument inflate builds the view tree without attaching it, optionally adds it to the
 * parent, and passes the root to bind. bind finds each required child by ID in a fixed order and
 * either builds the binding from all of them or throws naming the first ID it could not find. The
 * binding only keeps final references into that one view tree.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.squareimage.SquareImageView;

/**
 * The private constructor means bind is the only way to get an instance, and bind returns only
 * when all nineteen child views were found.
 */
public final class CustomProductTileViewPortraitBinding implements ViewBinding {
  /**
   * The tile's root, a CardView, returned by getRoot for the caller to place in a hierarchy.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivAddToWishList;

  @NonNull
  public final SquareImageView ivTileImage;

  @NonNull
  public final LinearLayout llProductPrices;

  /**
   * Container for the rating views; the landscape tile binding has no field for this ID.
   */
  @NonNull
  public final LinearLayout llRatingsContainer;

  /**
   * Rating bar widget from the simpleratingbar library; the view in the layout must be this exact
   * class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SimpleRatingBar srbRatingStarsView;

  /**
   * AppCompatTextView here, unlike the plain TextView the landscape binding declares for the same
   * ID, so each binding's field types follow its own layout file.
   */
  @NonNull
  public final AppCompatTextView tvActualPriceBasket;

  @NonNull
  public final AppCompatTextView tvEngravingOptions;

  @NonNull
  public final AppCompatTextView tvLegalMention;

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
  public final AppCompatTextView tvProductTag;

  @NonNull
  public final AppCompatTextView tvRatingsCount;

  @NonNull
  public final AppCompatTextView tvStaringPriceMessage;

  @NonNull
  public final AppCompatTextView tvTileBrand;

  @NonNull
  public final AppCompatTextView tvTileFlag;

  @NonNull
  public final AppCompatTextView tvTileName;

  /**
   * Argument order in bind must line up with this parameter list exactly; nearly all parameters
   * are AppCompatTextView, so a swap compiles but binds the wrong views.
   */
  private CustomProductTileViewPortraitBinding(@NonNull CardView rootView,
      @NonNull ImageView ivAddToWishList, @NonNull SquareImageView ivTileImage,
      @NonNull LinearLayout llProductPrices, @NonNull LinearLayout llRatingsContainer,
      @NonNull SimpleRatingBar srbRatingStarsView, @NonNull AppCompatTextView tvActualPriceBasket,
      @NonNull AppCompatTextView tvEngravingOptions, @NonNull AppCompatTextView tvLegalMention,
      @NonNull AppCompatTextView tvOldPriceBasket, @NonNull AppCompatTextView tvOriginalPrice,
      @NonNull AppCompatTextView tvPricePerUnit, @NonNull AppCompatTextView tvPriceRealValue,
      @NonNull AppCompatTextView tvProductCount, @NonNull AppCompatTextView tvProductTag,
      @NonNull AppCompatTextView tvRatingsCount, @NonNull AppCompatTextView tvStaringPriceMessage,
      @NonNull AppCompatTextView tvTileBrand, @NonNull AppCompatTextView tvTileFlag,
      @NonNull AppCompatTextView tvTileName) {
    this.rootView = rootView;
    this.ivAddToWishList = ivAddToWishList;
    this.ivTileImage = ivTileImage;
    this.llProductPrices = llProductPrices;
    this.llRatingsContainer = llRatingsContainer;
    this.srbRatingStarsView = srbRatingStarsView;
    this.tvActualPriceBasket = tvActualPriceBasket;
    this.tvEngravingOptions = tvEngravingOptions;
    this.tvLegalMention = tvLegalMention;
    this.tvOldPriceBasket = tvOldPriceBasket;
    this.tvOriginalPrice = tvOriginalPrice;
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

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static CustomProductTileViewPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is then called on it.
   */
  @NonNull
  public static CustomProductTileViewPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the tile's root rather than the parent, while a
    // non-null parent still provides the layout params the root is created with.
    View root = inflater.inflate(R.layout.custom_product_tile_view_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id before searching, so a break out of the labeled block leaves
   * id naming the view that was missing.
   */
  @NonNull
  public static CustomProductTileViewPortraitBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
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

      // For example, if this fifth lookup returns null, id remains R.id.srb_rating_stars_view, the
      // fourteen later lookups are skipped, and the exception text ends with that resource name.
      id = R.id.srb_rating_stars_view;
      SimpleRatingBar srbRatingStarsView = ViewBindings.findChildViewById(rootView, id);
      if (srbRatingStarsView == null) {
        break missingId;
      }

      id = R.id.tv_actual_price_basket;
      AppCompatTextView tvActualPriceBasket = ViewBindings.findChildViewById(rootView, id);
      if (tvActualPriceBasket == null) {
        break missingId;
      }

      id = R.id.tv_engraving_options;
      AppCompatTextView tvEngravingOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvEngravingOptions == null) {
        break missingId;
      }

      id = R.id.tv_legal_mention;
      AppCompatTextView tvLegalMention = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalMention == null) {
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

      id = R.id.tv_product_tag;
      AppCompatTextView tvProductTag = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTag == null) {
        break missingId;
      }

      id = R.id.tv_ratings_count;
      AppCompatTextView tvRatingsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingsCount == null) {
        break missingId;
      }

      id = R.id.tv_staring_price_message;
      AppCompatTextView tvStaringPriceMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStaringPriceMessage == null) {
        break missingId;
      }

      id = R.id.tv_tile_brand;
      AppCompatTextView tvTileBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvTileBrand == null) {
        break missingId;
      }

      id = R.id.tv_tile_flag;
      AppCompatTextView tvTileFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvTileFlag == null) {
        break missingId;
      }

      id = R.id.tv_tile_name;
      AppCompatTextView tvTileName = ViewBindings.findChildViewById(rootView, id);
      if (tvTileName == null) {
        break missingId;
      }

      // Casting the root happens only once every child is found; a root that is not a CardView
      // throws ClassCastException here rather than the missing-view error.
      return new CustomProductTileViewPortraitBinding((CardView) rootView, ivAddToWishList,
          ivTileImage, llProductPrices, llRatingsContainer, srbRatingStarsView, tvActualPriceBasket,
          tvEngravingOptions, tvLegalMention, tvOldPriceBasket, tvOriginalPrice, tvPricePerUnit,
          tvPriceRealValue, tvProductCount, tvProductTag, tvRatingsCount, tvStaringPriceMessage,
          tvTileBrand, tvTileFlag, tvTileName);
    }
    // Runs only after a break; getResourceName maps the ID to its full resource name and throws
    // Resources.NotFoundException itself if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
