/*
 * Binds the custom_product_tile_basket_view layout, whose root is a LinearLayout, to eight typed
 * child references. Every binding is made by bind, either directly or after inflate. bind resolves
 * the children in a fixed order, and the first null aborts with a NullPointerException that
 * carries that child's resource name. Only a complete set of views reaches the private
 * constructor. The object keeps no other state beyond these final references.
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
import fr.valnodor.aoc2.ui.custom.squareimage.SquareImageView;

public final class CustomProductTileBasketViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that class and bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the app's SquareImageView type. The generic lookup result is cast to that class
   * on assignment, and a mismatch throws ClassCastException.
   */
  @NonNull
  public final SquareImageView ivcBasketImage;

  /**
   * A child LinearLayout separate from the root. Both have the same type, but only this one comes
   * from an ID lookup.
   */
  @NonNull
  public final LinearLayout llcProductPrices;

  @NonNull
  public final TextView tvcActualPriceBasket;

  @NonNull
  public final TextView tvcBasketBrand;

  @NonNull
  public final TextView tvcBasketFlag;

  @NonNull
  public final TextView tvcBasketName;

  @NonNull
  public final TextView tvcBasketSkuname;

  @NonNull
  public final TextView tvcOldPriceBasket;

  private CustomProductTileBasketViewBinding(@NonNull LinearLayout rootView,
      @NonNull SquareImageView ivcBasketImage, @NonNull LinearLayout llcProductPrices,
      @NonNull TextView tvcActualPriceBasket, @NonNull TextView tvcBasketBrand,
      @NonNull TextView tvcBasketFlag, @NonNull TextView tvcBasketName,
      @NonNull TextView tvcBasketSkuname, @NonNull TextView tvcOldPriceBasket) {
    this.rootView = rootView;
    this.ivcBasketImage = ivcBasketImage;
    this.llcProductPrices = llcProductPrices;
    this.tvcActualPriceBasket = tvcActualPriceBasket;
    this.tvcBasketBrand = tvcBasketBrand;
    this.tvcBasketFlag = tvcBasketFlag;
    this.tvcBasketName = tvcBasketName;
    this.tvcBasketSkuname = tvcBasketSkuname;
    this.tvcOldPriceBasket = tvcOldPriceBasket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProductTileBasketViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProductTileBasketViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the layout root rather than parent. Attaching
    // is done just below, and only when asked.
    View root = inflater.inflate(R.layout.custom_product_tile_basket_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProductTileBasketViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; on the first missing one, id holds its ID.
    int id;
    missingId: {
      // Lookups follow field declaration order. If both ivc_basket_image and tvc_basket_name are
      // absent, the message names ivc_basket_image because it is checked first.
      id = R.id.ivc_basket_image;
      SquareImageView ivcBasketImage = ViewBindings.findChildViewById(rootView, id);
      if (ivcBasketImage == null) {
        break missingId;
      }

      id = R.id.llc_product_prices;
      LinearLayout llcProductPrices = ViewBindings.findChildViewById(rootView, id);
      if (llcProductPrices == null) {
        break missingId;
      }

      id = R.id.tvc_actual_price_basket;
      TextView tvcActualPriceBasket = ViewBindings.findChildViewById(rootView, id);
      if (tvcActualPriceBasket == null) {
        break missingId;
      }

      id = R.id.tvc_basket_brand;
      TextView tvcBasketBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvcBasketBrand == null) {
        break missingId;
      }

      id = R.id.tvc_basket_flag;
      TextView tvcBasketFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvcBasketFlag == null) {
        break missingId;
      }

      id = R.id.tvc_basket_name;
      TextView tvcBasketName = ViewBindings.findChildViewById(rootView, id);
      if (tvcBasketName == null) {
        break missingId;
      }

      id = R.id.tvc_basket_skuname;
      TextView tvcBasketSkuname = ViewBindings.findChildViewById(rootView, id);
      if (tvcBasketSkuname == null) {
        break missingId;
      }

      id = R.id.tvc_old_price_basket;
      TextView tvcOldPriceBasket = ViewBindings.findChildViewById(rootView, id);
      if (tvcOldPriceBasket == null) {
        break missingId;
      }

      // Runs only when all eight views are present. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new CustomProductTileBasketViewBinding((LinearLayout) rootView, ivcBasketImage,
          llcProductPrices, tvcActualPriceBasket, tvcBasketBrand, tvcBasketFlag, tvcBasketName,
          tvcBasketSkuname, tvcOldPriceBasket);
    }
    // Converts the int ID to a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
