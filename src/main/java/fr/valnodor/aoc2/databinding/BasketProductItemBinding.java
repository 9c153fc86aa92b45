/*
 * Holds typed, non-null references to the 25 child views of one basket product tile under a
 * LinearLayout root. The children cover the tile image, quantity controls, several price texts, a
 * red-dot badge, an applied-offers container, and brand, name, flag and variant labels. inflate
 * builds the tree and passes its root to bind. bind looks up every child by ID in a fixed order
 * and throws a NullPointerException naming the first one missing. Only after all lookups pass is
 * the root cast and the instance built, so a returned binding always has every field set.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.squareimage.SquareImageView;

public final class BasketProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * basketItemSeparator and viewCenter are typed as plain View, so callers get only View methods
   * on them without a cast.
   */
  @NonNull
  public final View basketItemSeparator;

  @NonNull
  public final ImageView ivRedDot;

  /**
   * Typed as the project's SquareImageView. The lookup result is cast to that type on assignment
   * in bind, so a view of another class under this ID fails with ClassCastException rather than
   * NullPointerException.
   */
  @NonNull
  public final SquareImageView ivTileImage;

  @NonNull
  public final ImageView ivTileMoreItem;

  @NonNull
  public final ImageView ivTileQuantityChange;

  /**
   * Found by ID like the other containers; the binding holds the reference only, so whatever
   * callers put into it is outside what bind checks.
   */
  @NonNull
  public final LinearLayout llAppliedOffers;

  @NonNull
  public final LinearLayout llHeaderBasketItemTile;

  /**
   * Filled by an ID lookup rather than from the root, unlike llTileAppliedOffers in the
   * applied-offer binding, so it is a separate reference from getRoot.
   */
  @NonNull
  public final LinearLayout llProductItem;

  @NonNull
  public final LinearLayout llProductPrices;

  @NonNull
  public final LinearLayout llRedDot;

  @NonNull
  public final RelativeLayout rlTileQuantity;

  /**
   * All price and label fields from here on are AppCompatTextView. A plain TextView carrying one
   * of these IDs would fail bind at the cast, not at the null check.
   */
  @NonNull
  public final AppCompatTextView tvActualPrice;

  @NonNull
  public final AppCompatTextView tvLegalMention;

  @NonNull
  public final AppCompatTextView tvOldVariantPrice;

  @NonNull
  public final AppCompatTextView tvOriginalPrice;

  @NonNull
  public final AppCompatTextView tvPricePerUnit;

  @NonNull
  public final AppCompatTextView tvProductTag;

  @NonNull
  public final AppCompatTextView tvRedDot;

  @NonNull
  public final AppCompatTextView tvTileBrand;

  @NonNull
  public final AppCompatTextView tvTileFlag;

  @NonNull
  public final AppCompatTextView tvTileName;

  @NonNull
  public final AppCompatTextView tvTileQuantity;

  @NonNull
  public final AppCompatTextView tvTileQuantityLabel;

  @NonNull
  public final AppCompatTextView tvVariantName;

  @NonNull
  public final View viewCenter;

  private BasketProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull View basketItemSeparator, @NonNull ImageView ivRedDot,
      @NonNull SquareImageView ivTileImage, @NonNull ImageView ivTileMoreItem,
      @NonNull ImageView ivTileQuantityChange, @NonNull LinearLayout llAppliedOffers,
      @NonNull LinearLayout llHeaderBasketItemTile, @NonNull LinearLayout llProductItem,
      @NonNull LinearLayout llProductPrices, @NonNull LinearLayout llRedDot,
      @NonNull RelativeLayout rlTileQuantity, @NonNull AppCompatTextView tvActualPrice,
      @NonNull AppCompatTextView tvLegalMention, @NonNull AppCompatTextView tvOldVariantPrice,
      @NonNull AppCompatTextView tvOriginalPrice, @NonNull AppCompatTextView tvPricePerUnit,
      @NonNull AppCompatTextView tvProductTag, @NonNull AppCompatTextView tvRedDot,
      @NonNull AppCompatTextView tvTileBrand, @NonNull AppCompatTextView tvTileFlag,
      @NonNull AppCompatTextView tvTileName, @NonNull AppCompatTextView tvTileQuantity,
      @NonNull AppCompatTextView tvTileQuantityLabel, @NonNull AppCompatTextView tvVariantName,
      @NonNull View viewCenter) {
    this.rootView = rootView;
    this.basketItemSeparator = basketItemSeparator;
    this.ivRedDot = ivRedDot;
    this.ivTileImage = ivTileImage;
    this.ivTileMoreItem = ivTileMoreItem;
    this.ivTileQuantityChange = ivTileQuantityChange;
    this.llAppliedOffers = llAppliedOffers;
    this.llHeaderBasketItemTile = llHeaderBasketItemTile;
    this.llProductItem = llProductItem;
    this.llProductPrices = llProductPrices;
    this.llRedDot = llRedDot;
    this.rlTileQuantity = rlTileQuantity;
    this.tvActualPrice = tvActualPrice;
    this.tvLegalMention = tvLegalMention;
    this.tvOldVariantPrice = tvOldVariantPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPricePerUnit = tvPricePerUnit;
    this.tvProductTag = tvProductTag;
    this.tvRedDot = tvRedDot;
    this.tvTileBrand = tvTileBrand;
    this.tvTileFlag = tvTileFlag;
    this.tvTileName = tvTileName;
    this.tvTileQuantity = tvTileQuantity;
    this.tvTileQuantityLabel = tvTileQuantityLabel;
    this.tvVariantName = tvVariantName;
    this.viewCenter = viewCenter;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static BasketProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build layout params; the attach flag is forced to
    // false so the check below decides attachment.
    View root = inflater.inflate(R.layout.basket_product_item, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException, so
    // callers must pass both or neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but succeeds only if it is a LinearLayout and every required ID is found
   * under it.
   */
  @NonNull
  public static BasketProductItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // One labeled block and one id variable let a single throw serve all 25 lookups: each miss
    // breaks out with id still set to the ID just tried.
    missingId: {
      // Lookups run in this fixed order, and only the first absent ID is reported. A layout
      // missing several IDs therefore needs repeated runs to reveal them all.
      id = R.id.basket_item_separator;
      View basketItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (basketItemSeparator == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      // The assignment to SquareImageView is where a wrongly typed view under this ID would throw.
      id = R.id.iv_tile_image;
      SquareImageView ivTileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTileImage == null) {
        break missingId;
      }

      id = R.id.iv_tile_more_item;
      ImageView ivTileMoreItem = ViewBindings.findChildViewById(rootView, id);
      if (ivTileMoreItem == null) {
        break missingId;
      }

      id = R.id.iv_tile_quantity_change;
      ImageView ivTileQuantityChange = ViewBindings.findChildViewById(rootView, id);
      if (ivTileQuantityChange == null) {
        break missingId;
      }

      id = R.id.ll_applied_offers;
      LinearLayout llAppliedOffers = ViewBindings.findChildViewById(rootView, id);
      if (llAppliedOffers == null) {
        break missingId;
      }

      id = R.id.ll_header_basket_item_tile;
      LinearLayout llHeaderBasketItemTile = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderBasketItemTile == null) {
        break missingId;
      }

      id = R.id.ll_product_item;
      LinearLayout llProductItem = ViewBindings.findChildViewById(rootView, id);
      if (llProductItem == null) {
        break missingId;
      }

      id = R.id.ll_product_prices;
      LinearLayout llProductPrices = ViewBindings.findChildViewById(rootView, id);
      if (llProductPrices == null) {
        break missingId;
      }

      id = R.id.ll_red_dot;
      LinearLayout llRedDot = ViewBindings.findChildViewById(rootView, id);
      if (llRedDot == null) {
        break missingId;
      }

      // The quantity area is a RelativeLayout; changing its type in the layout requires changing
      // both this local and the field.
      id = R.id.rl_tile_quantity;
      RelativeLayout rlTileQuantity = ViewBindings.findChildViewById(rootView, id);
      if (rlTileQuantity == null) {
        break missingId;
      }

      // The price lookups run in this order, so a tile missing several price views reports
      // tv_actual_price before the others.
      id = R.id.tv_actual_price;
      AppCompatTextView tvActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActualPrice == null) {
        break missingId;
      }

      id = R.id.tv_legal_mention;
      AppCompatTextView tvLegalMention = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalMention == null) {
        break missingId;
      }

      id = R.id.tv_old_variant_price;
      AppCompatTextView tvOldVariantPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldVariantPrice == null) {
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

      id = R.id.tv_product_tag;
      AppCompatTextView tvProductTag = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTag == null) {
        break missingId;
      }

      id = R.id.tv_red_dot;
      AppCompatTextView tvRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDot == null) {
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

      id = R.id.tv_tile_quantity;
      AppCompatTextView tvTileQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvTileQuantity == null) {
        break missingId;
      }

      id = R.id.tv_tile_quantity_label;
      AppCompatTextView tvTileQuantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTileQuantityLabel == null) {
        break missingId;
      }

      id = R.id.tv_variant_name;
      AppCompatTextView tvVariantName = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantName == null) {
        break missingId;
      }

      // Last lookup: once this passes, every local is non-null.
      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A root that contains all the IDs but is
      // not a LinearLayout throws ClassCastException at this point.
      return new BasketProductItemBinding((LinearLayout) rootView, basketItemSeparator, ivRedDot,
          ivTileImage, ivTileMoreItem, ivTileQuantityChange, llAppliedOffers,
          llHeaderBasketItemTile, llProductItem, llProductPrices, llRedDot, rlTileQuantity,
          tvActualPrice, tvLegalMention, tvOldVariantPrice, tvOriginalPrice, tvPricePerUnit,
          tvProductTag, tvRedDot, tvTileBrand, tvTileFlag, tvTileName, tvTileQuantity,
          tvTileQuantityLabel, tvVariantName, viewCenter);
    }
    // For example, if a layout omits both tv_red_dot and view_center, the lookups pass through
    // tv_product_tag, stop at R.id.tv_red_dot, and only that ID is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Attaching the resource name turns a missing view into an error that says which ID was
    // absent, instead of a null dereference later in caller code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
