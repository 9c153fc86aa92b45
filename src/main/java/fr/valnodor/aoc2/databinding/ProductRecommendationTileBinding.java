/*
 * Wraps an inflated product recommendation tile: a LinearLayout root holding a product tile view
 * and an add-to-basket button, each exposed as a field. inflate produces the view tree and passes
 * it to bind, which requires both children and throws naming the first id it cannot find.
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

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.tiles.ProductTileView;

public final class ProductRecommendationTileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btRecommendationAddProductToBasket;

  @NonNull
  public final ProductTileView ptlRecommendationTile;

  private ProductRecommendationTileBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btRecommendationAddProductToBasket,
      @NonNull ProductTileView ptlRecommendationTile) {
    this.rootView = rootView;
    this.btRecommendationAddProductToBasket = btRecommendationAddProductToBasket;
    this.ptlRecommendationTile = ptlRecommendationTile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductRecommendationTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductRecommendationTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the tile itself. The parent only supplies layout params,
    // and a true attachToParent needs it to be non-null.
    View root = inflater.inflate(R.layout.product_recommendation_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductRecommendationTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, so if both views are missing the error names
      // bt_recommendation_add_product_to_basket.
      id = R.id.bt_recommendation_add_product_to_basket;
      MaterialButton btRecommendationAddProductToBasket = ViewBindings.findChildViewById(rootView, id);
      if (btRecommendationAddProductToBasket == null) {
        break missingId;
      }

      id = R.id.ptl_recommendation_tile;
      ProductTileView ptlRecommendationTile = ViewBindings.findChildViewById(rootView, id);
      if (ptlRecommendationTile == null) {
        break missingId;
      }

      // The root has no id lookup; it is cast to LinearLayout here, which throws
      // ClassCastException for any other root type.
      return new ProductRecommendationTileBinding((LinearLayout) rootView,
          btRecommendationAddProductToBasket, ptlRecommendationTile);
    }
    // Reached only by a break; id is the id that was not found, and it is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
