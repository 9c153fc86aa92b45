/*
 * Wraps an inflated duo recommendation layout whose LinearLayout root holds two basket thumbnail
 * views, exposing them and the root as fields. inflate turns the layout resource into views and
 * passes them to bind, which needs both thumbnails to be present and throws with the missing id's
 * name otherwise.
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

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.basket.thumbnailbasket.BasketThumbnailView;

public final class ProductRecommendationTileDuoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BasketThumbnailView btvBasketThumbnail1;

  @NonNull
  public final BasketThumbnailView btvBasketThumbnail2;

  /**
   * Filled from the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout clDuoRecommendation;

  private ProductRecommendationTileDuoBinding(@NonNull LinearLayout rootView,
      @NonNull BasketThumbnailView btvBasketThumbnail1,
      @NonNull BasketThumbnailView btvBasketThumbnail2,
      @NonNull LinearLayout clDuoRecommendation) {
    this.rootView = rootView;
    this.btvBasketThumbnail1 = btvBasketThumbnail1;
    this.btvBasketThumbnail2 = btvBasketThumbnail2;
    this.clDuoRecommendation = clDuoRecommendation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductRecommendationTileDuoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductRecommendationTileDuoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand afterwards, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.product_recommendation_tile_duo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductRecommendationTileDuoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Thumbnails are checked in order 1 then 2, so when both are absent the error names
      // btv_basket_thumbnail_1.
      id = R.id.btv_basket_thumbnail_1;
      BasketThumbnailView btvBasketThumbnail1 = ViewBindings.findChildViewById(rootView, id);
      if (btvBasketThumbnail1 == null) {
        break missingId;
      }

      id = R.id.btv_basket_thumbnail_2;
      BasketThumbnailView btvBasketThumbnail2 = ViewBindings.findChildViewById(rootView, id);
      if (btvBasketThumbnail2 == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a LinearLayout only fails once
      // both thumbnails have been found.
      LinearLayout clDuoRecommendation = (LinearLayout) rootView;

      return new ProductRecommendationTileDuoBinding((LinearLayout) rootView, btvBasketThumbnail1,
          btvBasketThumbnail2, clDuoRecommendation);
    }
    // id names the thumbnail id that was not found; NullPointerException is thrown rather than a
    // partial binding being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
