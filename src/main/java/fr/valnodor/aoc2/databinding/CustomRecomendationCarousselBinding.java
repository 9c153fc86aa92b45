/*
 * Gives typed access to the recommendation carousel layout, whose root is a LinearLayout. inflate
 * builds the view tree and passes the root to bind, which finds the page indicator, the text view
 * and the ViewPager2 by ID. The container field is the root itself, so the binding wraps one view
 * tree with three child lookups that can fail.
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
import androidx.viewpager2.widget.ViewPager2;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.pager2indicator.Pager2Indicator;

public final class CustomRecomendationCarousselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Page indicator view from the app's own pager2indicator package; this class only stores it and
   * never links it to the pager.
   */
  @NonNull
  public final Pager2Indicator dotIndicatorSuggestions;

  /**
   * Same object as rootView; bind casts the root rather than searching for a child with this ID.
   */
  @NonNull
  public final LinearLayout llCustomRecommendationsContainer;

  @NonNull
  public final TextView tvTextVariantRecommendation;

  /**
   * ViewPager2 that holds the product suggestions; no adapter or page callback is set in this
   * class, so whatever uses the binding supplies them.
   */
  @NonNull
  public final ViewPager2 vpProductSuggestions;

  private CustomRecomendationCarousselBinding(@NonNull LinearLayout rootView,
      @NonNull Pager2Indicator dotIndicatorSuggestions,
      @NonNull LinearLayout llCustomRecommendationsContainer,
      @NonNull TextView tvTextVariantRecommendation, @NonNull ViewPager2 vpProductSuggestions) {
    this.rootView = rootView;
    this.dotIndicatorSuggestions = dotIndicatorSuggestions;
    this.llCustomRecommendationsContainer = llCustomRecommendationsContainer;
    this.tvTextVariantRecommendation = tvTextVariantRecommendation;
    this.vpProductSuggestions = vpProductSuggestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRecomendationCarousselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it; the
   * inflater itself never attaches, so bind always gets the inflated root.
   */
  @NonNull
  public static CustomRecomendationCarousselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_recomendation_caroussel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRecomendationCarousselBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.dot_indicator_suggestions;
      Pager2Indicator dotIndicatorSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicatorSuggestions == null) {
        break missingId;
      }

      // The root doubles as the container, so id is not updated here and this step cannot be the
      // cause of a missing-view error.
      LinearLayout llCustomRecommendationsContainer = (LinearLayout) rootView;

      id = R.id.tv_text_variant_recommendation;
      TextView tvTextVariantRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (tvTextVariantRecommendation == null) {
        break missingId;
      }

      id = R.id.vp_product_suggestions;
      ViewPager2 vpProductSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (vpProductSuggestions == null) {
        break missingId;
      }

      // Both root arguments are the same LinearLayout; a root of another type would already have
      // failed with ClassCastException at the cast above.
      return new CustomRecomendationCarousselBinding((LinearLayout) rootView,
          dotIndicatorSuggestions, llCustomRecommendationsContainer, tvTextVariantRecommendation,
          vpProductSuggestions);
    }
    // Reached only through a break, with id left at the failed lookup; the message gives that ID's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
