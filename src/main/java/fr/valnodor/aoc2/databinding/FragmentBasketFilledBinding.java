/*
 * Gives typed access to the views of the filled-basket layout and to the one view-model variable
 * that drives them. Each public view field is set once in the constructor from the views the
 * concrete subclass locates. Two includes, the bottom button and the delete-or-favorite slider,
 * are exposed as their own nested bindings and may be null. The static inflate and bind methods
 * all lead to R.layout.fragment_basket_filled: inflate builds a new view tree, while bind attaches
 * to a view tree that already exists. The subclass implements setViewModel and the rebinding that
 * pushes view-model values into the views.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.basket.main.filled.BasketFilledFragmentViewModelImpl;
import fr.valnodor.aoc2.ui.custom.basket.basketoffer.BasketInfoBubble;
import fr.valnodor.aoc2.ui.custom.basket.basketoffer.LoyaltyGaugeTileView;
import fr.valnodor.aoc2.ui.custom.pager2indicator.Pager2Indicator;
import fr.valnodor.aoc2.ui.custom.scrollview.LockableScrollView;
import fr.valnodor.aoc2.ui.custom.slidingview.CustomSlidingView;

/**
 * Holds only view references and the view-model slot. Dirty tracking and executeBindings live in
 * the subclass, which passes every view into the constructor below.
 */
public abstract class FragmentBasketFilledBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final Barrier baRecommendationsBarrier;

  @NonNull
  public final LinearLayout basketProductsContainer;

  @NonNull
  public final CustomSlidingView clTotalBasket;

  /**
   * In the concrete subclass this view is found through its tag (slot 2) rather than through an id
   * lookup, and its tag is cleared afterwards.
   */
  @NonNull
  public final CustomSlidingView csvSlidingBasketDeleteOrFavorite;

  @NonNull
  public final CustomSlidingView csvSlidingBasketQuantity;

  @NonNull
  public final Pager2Indicator dotIndicatorBasket;

  @NonNull
  public final BasketInfoBubble ibBasketInfoBubble;

  /**
   * This is a nested binding, not a view. It is null when the subclass finds no view in its slot,
   * so callers must null-check it before use.
   */
  @Nullable
  public final BottomBlackButtonLayoutBinding inBottomButton;

  @NonNull
  public final ImageView ivArrowPromocode;

  @NonNull
  public final ImageView ivLoyaltyProgramLogo;

  @NonNull
  public final LinearLayout llBasketRecommendations;

  @NonNull
  public final ConstraintLayout llCodePromos;

  @NonNull
  public final ConstraintLayout llMyValnodorCard;

  @NonNull
  public final LinearLayout llPaymentIcons;

  @NonNull
  public final LoyaltyGaugeTileView loyaltyGaugeTileView;

  @NonNull
  public final ProgressBar pgLoadingRecommendations;

  @NonNull
  public final LinearLayout promoCodeCountLayout;

  @NonNull
  public final RecyclerView rvBasketOrderDiscount;

  @NonNull
  public final RecyclerView rvQuantityList;

  /**
   * This is also a nested binding for an included layout, and it is null when that layout's view
   * is absent from the mapped bindings.
   */
  @Nullable
  public final SlidingBasketDeleteOrFavoriteBinding slidingDeleteOrFavorite;

  @NonNull
  public final LockableScrollView svBasketContent;

  @NonNull
  public final TextView textBasketWish;

  @NonNull
  public final View topShadow;

  @NonNull
  public final TextView tvAddPromocode;

  @NonNull
  public final TextView tvBasketCartLegalNotice;

  @NonNull
  public final TextView tvBasketCheckoutAcceptedCards;

  @NonNull
  public final TextView tvBasketCustomerService;

  @NonNull
  public final TextView tvBasketDelivery;

  @NonNull
  public final TextView tvBasketEconomy;

  @NonNull
  public final TextView tvBasketItemsQuantitiesTotal;

  @NonNull
  public final TextView tvBasketMyAccountCgu;

  @NonNull
  public final TextView tvBasketMyAccountCgv;

  @NonNull
  public final TextView tvBasketShippingCondition;

  /**
   * This is the view the subclass's executeBindings recolors from the view model's shipping-mode
   * text color. It is also found by tag (slot 1), not by id.
   */
  @NonNull
  public final TextView tvBasketShippingMode;

  @NonNull
  public final TextView tvBasketSubtotal;

  @NonNull
  public final TextView tvBasketSubtotalPrice;

  @NonNull
  public final TextView tvBasketTotal;

  @NonNull
  public final TextView tvBasketTotalPrice;

  @NonNull
  public final TextView tvBasketUnlimitedRewardTaxes;

  @NonNull
  public final TextView tvBasketUnlimitedRewardTaxesPrice;

  @NonNull
  public final TextView tvBasketVat;

  @NonNull
  public final TextView tvBasketVatValue;

  @NonNull
  public final TextView tvCodePromo;

  @NonNull
  public final TextView tvLoyaltyProgramLogo;

  @NonNull
  public final TextView tvNPromocodeActif;

  @NonNull
  public final ViewPager2 vpBasketSuggestions;

  /**
   * This is written only by setViewModel and read by getViewModel and by the subclass's
   * executeBindings. It is null until a view model is supplied.
   */
  @Bindable
  protected BasketFilledFragmentViewModelImpl mViewModel;

  /**
   * The subclass calls this with the views already cast from its bindings array. _localFieldCount
   * is the number of observable slots the base class reserves; the subclass passes 1, for the
   * shipping-mode color LiveData.
   */
  protected FragmentBasketFilledBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier baRecommendationsBarrier, LinearLayout basketProductsContainer,
      CustomSlidingView clTotalBasket, CustomSlidingView csvSlidingBasketDeleteOrFavorite,
      CustomSlidingView csvSlidingBasketQuantity, Pager2Indicator dotIndicatorBasket,
      BasketInfoBubble ibBasketInfoBubble, BottomBlackButtonLayoutBinding inBottomButton,
      ImageView ivArrowPromocode, ImageView ivLoyaltyProgramLogo,
      LinearLayout llBasketRecommendations, ConstraintLayout llCodePromos,
      ConstraintLayout llMyValnodorCard, LinearLayout llPaymentIcons,
      LoyaltyGaugeTileView loyaltyGaugeTileView, ProgressBar pgLoadingRecommendations,
      LinearLayout promoCodeCountLayout, RecyclerView rvBasketOrderDiscount,
      RecyclerView rvQuantityList, SlidingBasketDeleteOrFavoriteBinding slidingDeleteOrFavorite,
      LockableScrollView svBasketContent, TextView textBasketWish, View topShadow,
      TextView tvAddPromocode, TextView tvBasketCartLegalNotice,
      TextView tvBasketCheckoutAcceptedCards, TextView tvBasketCustomerService,
      TextView tvBasketDelivery, TextView tvBasketEconomy, TextView tvBasketItemsQuantitiesTotal,
      TextView tvBasketMyAccountCgu, TextView tvBasketMyAccountCgv,
      TextView tvBasketShippingCondition, TextView tvBasketShippingMode, TextView tvBasketSubtotal,
      TextView tvBasketSubtotalPrice, TextView tvBasketTotal, TextView tvBasketTotalPrice,
      TextView tvBasketUnlimitedRewardTaxes, TextView tvBasketUnlimitedRewardTaxesPrice,
      TextView tvBasketVat, TextView tvBasketVatValue, TextView tvCodePromo,
      TextView tvLoyaltyProgramLogo, TextView tvNPromocodeActif, ViewPager2 vpBasketSuggestions) {
    // This must run before the field assignments: the base class records the root and allocates
    // the observer slots that later registrations use.
    super(_bindingComponent, _root, _localFieldCount);
    this.baRecommendationsBarrier = baRecommendationsBarrier;
    this.basketProductsContainer = basketProductsContainer;
    this.clTotalBasket = clTotalBasket;
    this.csvSlidingBasketDeleteOrFavorite = csvSlidingBasketDeleteOrFavorite;
    this.csvSlidingBasketQuantity = csvSlidingBasketQuantity;
    this.dotIndicatorBasket = dotIndicatorBasket;
    this.ibBasketInfoBubble = ibBasketInfoBubble;
    this.inBottomButton = inBottomButton;
    this.ivArrowPromocode = ivArrowPromocode;
    this.ivLoyaltyProgramLogo = ivLoyaltyProgramLogo;
    this.llBasketRecommendations = llBasketRecommendations;
    this.llCodePromos = llCodePromos;
    this.llMyValnodorCard = llMyValnodorCard;
    this.llPaymentIcons = llPaymentIcons;
    this.loyaltyGaugeTileView = loyaltyGaugeTileView;
    this.pgLoadingRecommendations = pgLoadingRecommendations;
    this.promoCodeCountLayout = promoCodeCountLayout;
    this.rvBasketOrderDiscount = rvBasketOrderDiscount;
    this.rvQuantityList = rvQuantityList;
    this.slidingDeleteOrFavorite = slidingDeleteOrFavorite;
    this.svBasketContent = svBasketContent;
    this.textBasketWish = textBasketWish;
    this.topShadow = topShadow;
    this.tvAddPromocode = tvAddPromocode;
    this.tvBasketCartLegalNotice = tvBasketCartLegalNotice;
    this.tvBasketCheckoutAcceptedCards = tvBasketCheckoutAcceptedCards;
    this.tvBasketCustomerService = tvBasketCustomerService;
    this.tvBasketDelivery = tvBasketDelivery;
    this.tvBasketEconomy = tvBasketEconomy;
    this.tvBasketItemsQuantitiesTotal = tvBasketItemsQuantitiesTotal;
    this.tvBasketMyAccountCgu = tvBasketMyAccountCgu;
    this.tvBasketMyAccountCgv = tvBasketMyAccountCgv;
    this.tvBasketShippingCondition = tvBasketShippingCondition;
    this.tvBasketShippingMode = tvBasketShippingMode;
    this.tvBasketSubtotal = tvBasketSubtotal;
    this.tvBasketSubtotalPrice = tvBasketSubtotalPrice;
    this.tvBasketTotal = tvBasketTotal;
    this.tvBasketTotalPrice = tvBasketTotalPrice;
    this.tvBasketUnlimitedRewardTaxes = tvBasketUnlimitedRewardTaxes;
    this.tvBasketUnlimitedRewardTaxesPrice = tvBasketUnlimitedRewardTaxesPrice;
    this.tvBasketVat = tvBasketVat;
    this.tvBasketVatValue = tvBasketVatValue;
    this.tvCodePromo = tvCodePromo;
    this.tvLoyaltyProgramLogo = tvLoyaltyProgramLogo;
    this.tvNPromocodeActif = tvNPromocodeActif;
    this.vpBasketSuggestions = vpBasketSuggestions;
  }

  /**
   * Implementations store the view model, mark it dirty and request a rebind. A null view model is
   * allowed, and the next binding pass then reads no LiveData from it.
   */
  public abstract void setViewModel(@Nullable BasketFilledFragmentViewModelImpl viewModel);

  /**
   * Returns whatever setViewModel last stored, which is null before the first call.
   */
  @Nullable
  public BasketFilledFragmentViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBasketFilledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default DataBindingComponent, which is null unless one has been set
    // globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBasketFilledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_basket_filled under root. When attachToRoot is true, the view is
    // added to root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<FragmentBasketFilledBinding>inflateInternal(inflater, R.layout.fragment_basket_filled, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBasketFilledBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBasketFilledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attachToRoot mean the returned root view has no parent and no layout
    // parameters from a container.
    return ViewDataBinding.<FragmentBasketFilledBinding>inflateInternal(inflater, R.layout.fragment_basket_filled, null, false, component);
  }

  @NonNull
  public static FragmentBasketFilledBinding bind(@NonNull View view) {
    // Use this when the layout was inflated by other means; it binds to the existing view tree
    // instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBasketFilledBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind helper returns a ViewDataBinding, so the cast assumes the view was inflated
    // from this same layout.
    return (FragmentBasketFilledBinding)bind(component, view, R.layout.fragment_basket_filled);
  }
}
