/*
 * Wraps the products_list_item_invalid_search_text layout: a ProgressBar and two TextViews under a
 * ConstraintLayout root. The inflate methods create the view and hand it to bind. bind looks up
 * the progress bar, the content text and the error text in that order, then builds the binding or
 * throws with the first missing id.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class ProductsListItemInvalidSearchTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pgLoadingRecommendations;

  @NonNull
  public final TextView tvSearchQueryErrorContent;

  @NonNull
  public final TextView tvSearchQueryErrorText;

  private ProductsListItemInvalidSearchTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pgLoadingRecommendations,
      @NonNull TextView tvSearchQueryErrorContent, @NonNull TextView tvSearchQueryErrorText) {
    this.rootView = rootView;
    this.pgLoadingRecommendations = pgLoadingRecommendations;
    this.tvSearchQueryErrorContent = tvSearchQueryErrorContent;
    this.tvSearchQueryErrorText = tvSearchQueryErrorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsListItemInvalidSearchTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsListItemInvalidSearchTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params. The addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.products_list_item_invalid_search_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsListItemInvalidSearchTextBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the throw after the block reports the right view.
    int id;
    missingId: {
      id = R.id.pg_loading_recommendations;
      // Lookups search below rootView, and the first null ends the block with break.
      ProgressBar pgLoadingRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (pgLoadingRecommendations == null) {
        break missingId;
      }

      id = R.id.tv_search_query_error_content;
      TextView tvSearchQueryErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchQueryErrorContent == null) {
        break missingId;
      }

      id = R.id.tv_search_query_error_text;
      TextView tvSearchQueryErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchQueryErrorText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new ProductsListItemInvalidSearchTextBinding((ConstraintLayout) rootView,
          pgLoadingRecommendations, tvSearchQueryErrorContent, tvSearchQueryErrorText);
    }
    // Example: with the progress bar present but tv_search_query_error_content absent, id holds
    // that content id and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
