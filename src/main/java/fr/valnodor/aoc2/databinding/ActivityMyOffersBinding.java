/*
 * Declares the typed view references and the view-model slot for the activity_my_offers layout,
 * and leaves setViewModel to a subclass. Instances come from the inflate and bind factories. Each
 * factory routes to ViewDataBinding's inflateInternal or bind with this layout's ID and either a
 * supplied component or DataBindingUtil's default one. Six of the fields are bindings of included
 * layouts rather than views, so the views inside them are reached through those bindings.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.basket.basketoffer.LoyaltyGaugeTileView;
import fr.valnodor.aoc2.ui.myoffers.main.MyOffersActivityViewModelImpl;

public abstract class ActivityMyOffersBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheetLayout;

  @NonNull
  public final CoordinatorLayout clMyOffers;

  @NonNull
  public final MyoffersConnectionLoyaltyBinding connectionLoyaltyInclude;

  @NonNull
  public final MyoffersHeaderAlertBinding headerAlertInclude;

  @NonNull
  public final MyoffersConditionsViewBinding includeOfferConditions;

  @NonNull
  public final MyoffersRewardsViewBinding includeRewards;

  @NonNull
  public final ImageView ivGreyGradientOverlay;

  @NonNull
  public final EmptyOffersOopsBinding ivNoOffersOops;

  @NonNull
  public final LoyaltyGaugeTileView offersGaugeTile;

  @NonNull
  public final RecyclerView rvOffersList;

  @NonNull
  public final MainWhiteToolbarBinding toolbarInclude;

  /**
   * Read back by getViewModel. It stays null until a subclass's setViewModel stores a value.
   */
  @Bindable
  protected MyOffersActivityViewModelImpl mViewModel;

  /**
   * The component, root and _localFieldCount go straight to ViewDataBinding. The remaining
   * arguments are stored as they are in the final fields.
   */
  protected ActivityMyOffersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomSheetLayout, CoordinatorLayout clMyOffers,
      MyoffersConnectionLoyaltyBinding connectionLoyaltyInclude,
      MyoffersHeaderAlertBinding headerAlertInclude,
      MyoffersConditionsViewBinding includeOfferConditions,
      MyoffersRewardsViewBinding includeRewards, ImageView ivGreyGradientOverlay,
      EmptyOffersOopsBinding ivNoOffersOops, LoyaltyGaugeTileView offersGaugeTile,
      RecyclerView rvOffersList, MainWhiteToolbarBinding toolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetLayout = bottomSheetLayout;
    this.clMyOffers = clMyOffers;
    this.connectionLoyaltyInclude = connectionLoyaltyInclude;
    this.headerAlertInclude = headerAlertInclude;
    this.includeOfferConditions = includeOfferConditions;
    this.includeRewards = includeRewards;
    this.ivGreyGradientOverlay = ivGreyGradientOverlay;
    this.ivNoOffersOops = ivNoOffersOops;
    this.offersGaugeTile = offersGaugeTile;
    this.rvOffersList = rvOffersList;
    this.toolbarInclude = toolbarInclude;
  }

  /**
   * Implemented by the subclass, which stores the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable MyOffersActivityViewModelImpl viewModel);

  @Nullable
  public MyOffersActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_my_offers into root, attaches it only when
    // attachToRoot is true, and returns the binding for that layout.
    return ViewDataBinding.<ActivityMyOffersBinding>inflateInternal(inflater, R.layout.activity_my_offers, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the deprecated component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyOffersBinding>inflateInternal(inflater, R.layout.activity_my_offers, null, false, component);
  }

  @NonNull
  public static ActivityMyOffersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyOffersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of activity_my_offers, since ViewDataBinding.bind
    // creates the binding for that layout ID.
    return (ActivityMyOffersBinding)bind(component, view, R.layout.activity_my_offers);
  }
}
