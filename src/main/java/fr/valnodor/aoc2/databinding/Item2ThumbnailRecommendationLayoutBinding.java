/*
 * Binds the two-thumbnail recommendation item layout: a FrameLayout root holding one
 * CustomDuoThumbnailBasket. Both inflate overloads inflate the layout and pass the root to bind.
 * Bind requires the duo_recommendation child and throws naming it when absent.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.basket.duothumbnailbasket.CustomDuoThumbnailBasket;

public final class Item2ThumbnailRecommendationLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The project's custom two-thumbnail basket view, and the only child this binding tracks.
   */
  @NonNull
  public final CustomDuoThumbnailBasket duoRecommendation;

  private Item2ThumbnailRecommendationLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CustomDuoThumbnailBasket duoRecommendation) {
    this.rootView = rootView;
    this.duoRecommendation = duoRecommendation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item2ThumbnailRecommendationLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item2ThumbnailRecommendationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_2_thumbnail_recommendation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item2ThumbnailRecommendationLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to report its id.
    int id;
    missingId: {
      id = R.id.duo_recommendation;
      CustomDuoThumbnailBasket duoRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (duoRecommendation == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the child is found, so a missing child is
      // reported first.
      return new Item2ThumbnailRecommendationLayoutBinding((FrameLayout) rootView,
          duoRecommendation);
    }
    // The id is always duo_recommendation here, the only lookup in this bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
