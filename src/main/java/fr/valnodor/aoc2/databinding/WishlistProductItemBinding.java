/*
 * Binds one wishlist product row, a LinearLayout holding eighteen named children. These are the
 * cb_select checkbox, two tile images, brand, name, skuname, flag and tag texts, the
 * ll_product_prices container, six price and legal-mention texts, and three buttons. bind looks
 * each child up in a fixed order and builds the binding only when all eighteen are found; the
 * first absent one aborts with a NullPointerException naming its id. inflate only builds the tree
 * and optionally attaches it before delegating to bind.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.spinnertextbutton.CustomSpinnerTextButton;
import fr.valnodor.aoc2.ui.custom.squareimage.SquareImageView;

public final class WishlistProductItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Custom button class from the app's ui.custom package; bind requires the view at
   * btn_add_to_basket to be this type.
   */
  public final CustomSpinnerTextButton btnAddToBasket;

  public final MaterialButton btnNotAvailable;

  public final MaterialButton btnNotifyMe;

  public final CheckBox cbSelect;

  /**
   * SquareImageView from the app's ui.custom package is typed more narrowly than ImageView, so a
   * plain ImageView under iv_tile_image fails the assignment in bind.
   */
  public final SquareImageView ivTileImage;

  public final ImageView ivTileMoreItem;

  /**
   * A child container found by id, separate from the root. bind looks up every price text view
   * from rootView, not through this field, so the code shown does not require them to sit inside
   * it.
   */
  public final LinearLayout llProductPrices;

  public final TextView tvActualPrice;

  public final TextView tvLegalMention;

  public final TextView tvOldVariantPrice;

  public final TextView tvPricePerUnit;

  public final TextView tvProductTag;

  public final TextView tvRealValue;

  public final TextView tvTileBrand;

  public final TextView tvTileFlag;

  public final TextView tvTileName;

  public final TextView tvTileSkuname;

  public final TextView tvWishlistOriginalPrice;

  /**
   * Only bind calls this private constructor, and only after all eighteen lookups succeed, so no
   * field of a built binding is null.
   */
  private WishlistProductItemBinding(LinearLayout rootView, CustomSpinnerTextButton btnAddToBasket,
      MaterialButton btnNotAvailable, MaterialButton btnNotifyMe, CheckBox cbSelect,
      SquareImageView ivTileImage, ImageView ivTileMoreItem, LinearLayout llProductPrices,
      TextView tvActualPrice, TextView tvLegalMention, TextView tvOldVariantPrice,
      TextView tvPricePerUnit, TextView tvProductTag, TextView tvRealValue, TextView tvTileBrand,
      TextView tvTileFlag, TextView tvTileName, TextView tvTileSkuname,
      TextView tvWishlistOriginalPrice) {
    this.rootView = rootView;
    this.btnAddToBasket = btnAddToBasket;
    this.btnNotAvailable = btnNotAvailable;
    this.btnNotifyMe = btnNotifyMe;
    this.cbSelect = cbSelect;
    this.ivTileImage = ivTileImage;
    this.ivTileMoreItem = ivTileMoreItem;
    this.llProductPrices = llProductPrices;
    this.tvActualPrice = tvActualPrice;
    this.tvLegalMention = tvLegalMention;
    this.tvOldVariantPrice = tvOldVariantPrice;
    this.tvPricePerUnit = tvPricePerUnit;
    this.tvProductTag = tvProductTag;
    this.tvRealValue = tvRealValue;
    this.tvTileBrand = tvTileBrand;
    this.tvTileFlag = tvTileFlag;
    this.tvTileName = tvTileName;
    this.tvTileSkuname = tvTileSkuname;
    this.tvWishlistOriginalPrice = tvWishlistOriginalPrice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WishlistProductItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WishlistProductItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false in this call, so the parent only supplies layout parameters and the
    // row is added at most once, below.
    View root = inflater.inflate(R.layout.wishlist_product_item, parent, false);
    // A true flag with a null parent throws at addView; the one-argument overload avoids this by
    // passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WishlistProductItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Each step stores the id before looking it up, so a break leaves id pointing at the view
      // that was not found.
      id = R.id.btn_add_to_basket;
      // findChildViewById is generic and the assignment casts its result. A view of a different
      // class under this id throws ClassCastException instead of reaching the missing-id path.
      CustomSpinnerTextButton btnAddToBasket = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToBasket == null) {
        break missingId;
      }

      id = R.id.btn_not_available;
      MaterialButton btnNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (btnNotAvailable == null) {
        break missingId;
      }

      id = R.id.btn_notify_me;
      MaterialButton btnNotifyMe = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifyMe == null) {
        break missingId;
      }

      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      // Worked case: if the first four views are found but iv_tile_image is absent, control breaks
      // here and the remaining thirteen lookups are skipped. The message then names iv_tile_image.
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

      id = R.id.ll_product_prices;
      LinearLayout llProductPrices = ViewBindings.findChildViewById(rootView, id);
      if (llProductPrices == null) {
        break missingId;
      }

      id = R.id.tv_actual_price;
      TextView tvActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActualPrice == null) {
        break missingId;
      }

      id = R.id.tv_legal_mention;
      TextView tvLegalMention = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalMention == null) {
        break missingId;
      }

      id = R.id.tv_old_variant_price;
      TextView tvOldVariantPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldVariantPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_per_unit;
      TextView tvPricePerUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePerUnit == null) {
        break missingId;
      }

      id = R.id.tv_product_tag;
      TextView tvProductTag = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTag == null) {
        break missingId;
      }

      id = R.id.tv_real_value;
      TextView tvRealValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRealValue == null) {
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

      id = R.id.tv_tile_skuname;
      TextView tvTileSkuname = ViewBindings.findChildViewById(rootView, id);
      if (tvTileSkuname == null) {
        break missingId;
      }

      // Last of the eighteen lookups; passing it means every child was found.
      id = R.id.tv_wishlist_original_price;
      TextView tvWishlistOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWishlistOriginalPrice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a wrong root type
      // surfaces only once every child id is present.
      return new WishlistProductItemBinding((LinearLayout) rootView, btnAddToBasket, btnNotAvailable,
          btnNotifyMe, cbSelect, ivTileImage, ivTileMoreItem, llProductPrices, tvActualPrice,
          tvLegalMention, tvOldVariantPrice, tvPricePerUnit, tvProductTag, tvRealValue, tvTileBrand,
          tvTileFlag, tvTileName, tvTileSkuname, tvWishlistOriginalPrice);
    }
    // Reached only through break; the message is the fixed prefix followed by the resource name of
    // the id stored last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
