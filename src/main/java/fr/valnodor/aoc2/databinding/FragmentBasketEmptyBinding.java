/*
 * Binds the empty-basket layout: a scroll view holding an empty-cart message and image, a
 * recommendations area with a ViewPager2, its Pager2Indicator and a loading spinner, a services
 * container, a shade view and an included bottom button. Both inflate methods end in bind, which
 * finds each of the thirteen child views by id in a fixed order. The constructor runs only after
 * all of them are found, so every public field is non-null. If a view is missing, bind throws with
 * the resource name of the first id that failed, and no instance is created.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.pager2indicator.Pager2Indicator;

public final class FragmentBasketEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing, yet it is still found by id and
   * must be present like any other view.
   */
  @NonNull
  public final Barrier baRecommendationsBarrier;

  @NonNull
  public final LinearLayout basketServicesContainer;

  @NonNull
  public final TextView checkoutCartEmptyCart;

  @NonNull
  public final Pager2Indicator dotIndicatorBasket;

  @NonNull
  public final ImageView imgBkOops;

  /**
   * Holds a nested binding for the included bottom button, not a View; it uses the same id as the
   * credit-card form's button but a different binding class.
   */
  @NonNull
  public final BottomBlackButtonLayoutBinding inBottomButton;

  @NonNull
  public final LinearLayout llBasketOups;

  @NonNull
  public final LinearLayout llBasketRecommendations;

  @NonNull
  public final ProgressBar pgLoadingRecommendations;

  @NonNull
  public final ScrollView svBasketContent;

  @NonNull
  public final TextView textBasketWish;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup and no type cast
   * can fail for it.
   */
  @NonNull
  public final View vShade;

  @NonNull
  public final ViewPager2 vpBasketSuggestions;

  private FragmentBasketEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier baRecommendationsBarrier, @NonNull LinearLayout basketServicesContainer,
      @NonNull TextView checkoutCartEmptyCart, @NonNull Pager2Indicator dotIndicatorBasket,
      @NonNull ImageView imgBkOops, @NonNull BottomBlackButtonLayoutBinding inBottomButton,
      @NonNull LinearLayout llBasketOups, @NonNull LinearLayout llBasketRecommendations,
      @NonNull ProgressBar pgLoadingRecommendations, @NonNull ScrollView svBasketContent,
      @NonNull TextView textBasketWish, @NonNull View vShade,
      @NonNull ViewPager2 vpBasketSuggestions) {
    this.rootView = rootView;
    this.baRecommendationsBarrier = baRecommendationsBarrier;
    this.basketServicesContainer = basketServicesContainer;
    this.checkoutCartEmptyCart = checkoutCartEmptyCart;
    this.dotIndicatorBasket = dotIndicatorBasket;
    this.imgBkOops = imgBkOops;
    this.inBottomButton = inBottomButton;
    this.llBasketOups = llBasketOups;
    this.llBasketRecommendations = llBasketRecommendations;
    this.pgLoadingRecommendations = pgLoadingRecommendations;
    this.svBasketContent = svBasketContent;
    this.textBasketWish = textBasketWish;
    this.vShade = vShade;
    this.vpBasketSuggestions = vpBasketSuggestions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasketEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasketEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the layout root; parent only resolves layout
    // params, and a true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_basket_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasketEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block to the throw below; the only normal exit is the
    // return, so reaching the code after the block means a view was missing.
    missingId: {
      id = R.id.ba_recommendations_barrier;
      Barrier baRecommendationsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (baRecommendationsBarrier == null) {
        break missingId;
      }

      id = R.id.basket_services_container;
      LinearLayout basketServicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (basketServicesContainer == null) {
        break missingId;
      }

      // The resource id is spelled checkout_cart_emptyCart, mixing underscores and camel case, so
      // a search for a fully snake_case name will not find it.
      id = R.id.checkout_cart_emptyCart;
      TextView checkoutCartEmptyCart = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCartEmptyCart == null) {
        break missingId;
      }

      id = R.id.dot_indicator_basket;
      // The result is cast to Pager2Indicator on assignment, so a view with this id but of another
      // class raises a ClassCastException rather than the missing-view error.
      Pager2Indicator dotIndicatorBasket = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicatorBasket == null) {
        break missingId;
      }

      id = R.id.img_bk_oops;
      ImageView imgBkOops = ViewBindings.findChildViewById(rootView, id);
      if (imgBkOops == null) {
        break missingId;
      }

      id = R.id.in_bottom_button;
      View inBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (inBottomButton == null) {
        break missingId;
      }
      // The nested bind runs before the views after it are looked up, so if it throws, those later
      // ids are never checked.
      BottomBlackButtonLayoutBinding binding_inBottomButton = BottomBlackButtonLayoutBinding.bind(inBottomButton);

      id = R.id.ll_basket_oups;
      LinearLayout llBasketOups = ViewBindings.findChildViewById(rootView, id);
      if (llBasketOups == null) {
        break missingId;
      }

      id = R.id.ll_basket_recommendations;
      LinearLayout llBasketRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (llBasketRecommendations == null) {
        break missingId;
      }

      id = R.id.pg_loading_recommendations;
      ProgressBar pgLoadingRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (pgLoadingRecommendations == null) {
        break missingId;
      }

      id = R.id.sv_basket_content;
      ScrollView svBasketContent = ViewBindings.findChildViewById(rootView, id);
      if (svBasketContent == null) {
        break missingId;
      }

      id = R.id.text_basket_wish;
      TextView textBasketWish = ViewBindings.findChildViewById(rootView, id);
      if (textBasketWish == null) {
        break missingId;
      }

      id = R.id.v_shade;
      // Because this result is a plain View, the only way this step can fail is for the id to be
      // absent under rootView.
      View vShade = ViewBindings.findChildViewById(rootView, id);
      if (vShade == null) {
        break missingId;
      }

      id = R.id.vp_basket_suggestions;
      ViewPager2 vpBasketSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (vpBasketSuggestions == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root passes every
      // lookup and then throws a ClassCastException here.
      return new FragmentBasketEmptyBinding((ConstraintLayout) rootView, baRecommendationsBarrier,
          basketServicesContainer, checkoutCartEmptyCart, dotIndicatorBasket, imgBkOops,
          binding_inBottomButton, llBasketOups, llBasketRecommendations, pgLoadingRecommendations,
          svBasketContent, textBasketWish, vShade, vpBasketSuggestions);
    }
    // id holds the first view in lookup order that was not found, for example ll_basket_oups if
    // the image and button before it were present; getResourceName turns it into package:type/name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
