/*
 * Wraps the products_list_item_invalid_search_recommendations layout: a title, a container, a
 * ViewPager2 and a Pager2Indicator under a ConstraintLayout root. Callers either inflate the
 * layout or bind an existing view, and inflation ends in bind. bind looks up the four children in
 * the order indicator, container, title, pager. It stops at the first one missing and throws with
 * that id's resource name. The binding only holds references; any pairing of the indicator with
 * the pager is left to the code that uses these fields.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.pager2indicator.Pager2Indicator;

public final class ProductsListItemInvalidSearchRecommendationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Pager2Indicator piDotIndicatorSearchQueryError;

  @NonNull
  public final LinearLayout tvSearchQueryErrorRecommendationsContainer;

  @NonNull
  public final TextView tvSearchQueryErrorRecommendationsTitle;

  @NonNull
  public final ViewPager2 vpSearchQueryErrorRecommendations;

  private ProductsListItemInvalidSearchRecommendationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Pager2Indicator piDotIndicatorSearchQueryError,
      @NonNull LinearLayout tvSearchQueryErrorRecommendationsContainer,
      @NonNull TextView tvSearchQueryErrorRecommendationsTitle,
      @NonNull ViewPager2 vpSearchQueryErrorRecommendations) {
    this.rootView = rootView;
    this.piDotIndicatorSearchQueryError = piDotIndicatorSearchQueryError;
    this.tvSearchQueryErrorRecommendationsContainer = tvSearchQueryErrorRecommendationsContainer;
    this.tvSearchQueryErrorRecommendationsTitle = tvSearchQueryErrorRecommendationsTitle;
    this.vpSearchQueryErrorRecommendations = vpSearchQueryErrorRecommendations;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsListItemInvalidSearchRecommendationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsListItemInvalidSearchRecommendationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the parent only shapes the layout params, and addView attaches
    // the view when requested. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.products_list_item_invalid_search_recommendations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsListItemInvalidSearchRecommendationsBinding bind(@NonNull View rootView) {
    // Records the id under lookup, so the error after the block can name the view that was
    // missing.
    int id;
    missingId: {
      // The lookups run in this order. If several ids are missing, the error names the indicator
      // first.
      id = R.id.pi_dot_indicator_search_query_error;
      Pager2Indicator piDotIndicatorSearchQueryError = ViewBindings.findChildViewById(rootView, id);
      if (piDotIndicatorSearchQueryError == null) {
        break missingId;
      }

      id = R.id.tv_search_query_error_recommendations_container;
      // findChildViewById returns whatever view has this id. If that view is not a LinearLayout,
      // the assignment throws ClassCastException rather than reaching the null check.
      LinearLayout tvSearchQueryErrorRecommendationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchQueryErrorRecommendationsContainer == null) {
        break missingId;
      }

      id = R.id.tv_search_query_error_recommendations_title;
      TextView tvSearchQueryErrorRecommendationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchQueryErrorRecommendationsTitle == null) {
        break missingId;
      }

      id = R.id.vp_search_query_error_recommendations;
      ViewPager2 vpSearchQueryErrorRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (vpSearchQueryErrorRecommendations == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new ProductsListItemInvalidSearchRecommendationsBinding((ConstraintLayout) rootView,
          piDotIndicatorSearchQueryError, tvSearchQueryErrorRecommendationsContainer,
          tvSearchQueryErrorRecommendationsTitle, vpSearchQueryErrorRecommendations);
    }
    // Example: if only the pager is missing, the three earlier lookups pass and the message names
    // vp_search_query_error_recommendations.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
