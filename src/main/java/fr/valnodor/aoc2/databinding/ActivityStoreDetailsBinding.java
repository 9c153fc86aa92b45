/*
 * Holds typed references to every id'd view of the activity_store_details layout, three nested
 * bindings for included layouts, and one nullable view model. The inflate and bind overloads all
 * resolve to the base ViewDataBinding helpers with R.layout.activity_store_details. The instance
 * that comes back hands each view to the protected constructor, which assigns it to a final field
 * exactly once. The fields are public and final, so callers read them directly but can never
 * replace them. The view model goes in through an abstract setter that a subclass implements.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.pager2indicator.Pager2Indicator;
import fr.valnodor.aoc2.ui.store.details.StoreDetailsActivityViewModelImpl;

public abstract class ActivityStoreDetailsBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier positions other children from the edges of the views it references
   * and draws nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView btOpenMapDirection;

  @NonNull
  public final LinearLayout callLl;

  /**
   * No link to vpServicePager is made in this class; the two fields are held side by side.
   */
  @NonNull
  public final Pager2Indicator dotIndicator;

  @NonNull
  public final ImageView expandExceptionalDaysBtn;

  @NonNull
  public final ImageView expandWorkingDaysBtn;

  @NonNull
  public final LinearLayout favoriLl;

  @NonNull
  public final ImageView favoriteStoreIv;

  @NonNull
  public final LinearLayout gotoLl;

  /**
   * include5, includedBottomButton and includedOops are bindings of included layouts rather than
   * views; their inner views are reached through them, and each is marked NonNull.
   */
  @NonNull
  public final MainWhiteToolbarBinding include5;

  @NonNull
  public final BottomBlackButtonLayoutBinding includedBottomButton;

  @NonNull
  public final StoreOopsNoFavoriteStoreBinding includedOops;

  @NonNull
  public final LinearLayout llExceptionalDayLayout;

  @NonNull
  public final LinearLayout llExpandableLayout;

  @NonNull
  public final LinearLayout llIndicatorDayLayout;

  @NonNull
  public final ImageView openCloseIconIndicator;

  @NonNull
  public final TextView openingClosingDaysTitle;

  @NonNull
  public final ConstraintLayout openingHoursDaysCl;

  @NonNull
  public final LinearLayout pagerContainer;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAttentionMessage;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCurrentDay;

  /**
   * tvDays2 to tvDays7 and tvOpeningHours2 to tvOpeningHours7 pair by suffix, six pairs in all
   * with no 1 in either series; tvCurrentDay stands apart, and nothing here ties any of them
   * together.
   */
  @NonNull
  public final TextView tvDays2;

  @NonNull
  public final TextView tvDays3;

  @NonNull
  public final TextView tvDays4;

  @NonNull
  public final TextView tvDays5;

  @NonNull
  public final TextView tvDays6;

  @NonNull
  public final TextView tvDays7;

  @NonNull
  public final TextView tvExceptionalOpeningsAndClosingDays;

  @NonNull
  public final TextView tvOpeningHours2;

  @NonNull
  public final TextView tvOpeningHours3;

  @NonNull
  public final TextView tvOpeningHours4;

  @NonNull
  public final TextView tvOpeningHours5;

  @NonNull
  public final TextView tvOpeningHours6;

  @NonNull
  public final TextView tvOpeningHours7;

  @NonNull
  public final TextView tvServiceTitle;

  /**
   * Typed only as View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View vFourthSeparator;

  @NonNull
  public final View vSecondSeparator;

  @NonNull
  public final View vThirdSeparator;

  @NonNull
  public final View view1;

  /**
   * A ViewPager2 shows no pages until an adapter is set, and none is set in this class.
   */
  @NonNull
  public final ViewPager2 vpServicePager;

  /**
   * Marked Bindable as a property of the binding; it stays null until the subclass setter assigns
   * it.
   */
  @Bindable
  protected StoreDetailsActivityViewModelImpl mViewModel;

  /**
   * Parameters are in alphabetical order of field name, and a subclass must pass them in exactly
   * this order: many share a type, so swapping two TextViews, for example tvDays2 and tvDays3,
   * still compiles but leaves each field pointing at the wrong view.
   */
  protected ActivityStoreDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, ImageView btOpenMapDirection, LinearLayout callLl,
      Pager2Indicator dotIndicator, ImageView expandExceptionalDaysBtn,
      ImageView expandWorkingDaysBtn, LinearLayout favoriLl, ImageView favoriteStoreIv,
      LinearLayout gotoLl, MainWhiteToolbarBinding include5,
      BottomBlackButtonLayoutBinding includedBottomButton, StoreOopsNoFavoriteStoreBinding includedOops,
      LinearLayout llExceptionalDayLayout, LinearLayout llExpandableLayout,
      LinearLayout llIndicatorDayLayout, ImageView openCloseIconIndicator,
      TextView openingClosingDaysTitle, ConstraintLayout openingHoursDaysCl,
      LinearLayout pagerContainer, TextView tvAddress, TextView tvAttentionMessage, TextView tvCity,
      TextView tvCurrentDay, TextView tvDays2, TextView tvDays3, TextView tvDays4, TextView tvDays5,
      TextView tvDays6, TextView tvDays7, TextView tvExceptionalOpeningsAndClosingDays,
      TextView tvOpeningHours2, TextView tvOpeningHours3, TextView tvOpeningHours4,
      TextView tvOpeningHours5, TextView tvOpeningHours6, TextView tvOpeningHours7,
      TextView tvServiceTitle, View vFourthSeparator, View vSecondSeparator, View vThirdSeparator,
      View view1, ViewPager2 vpServicePager) {
    // The base constructor runs first, setting the component and root before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.btOpenMapDirection = btOpenMapDirection;
    this.callLl = callLl;
    this.dotIndicator = dotIndicator;
    this.expandExceptionalDaysBtn = expandExceptionalDaysBtn;
    this.expandWorkingDaysBtn = expandWorkingDaysBtn;
    this.favoriLl = favoriLl;
    this.favoriteStoreIv = favoriteStoreIv;
    this.gotoLl = gotoLl;
    this.include5 = include5;
    this.includedBottomButton = includedBottomButton;
    this.includedOops = includedOops;
    this.llExceptionalDayLayout = llExceptionalDayLayout;
    this.llExpandableLayout = llExpandableLayout;
    this.llIndicatorDayLayout = llIndicatorDayLayout;
    this.openCloseIconIndicator = openCloseIconIndicator;
    this.openingClosingDaysTitle = openingClosingDaysTitle;
    this.openingHoursDaysCl = openingHoursDaysCl;
    this.pagerContainer = pagerContainer;
    this.tvAddress = tvAddress;
    this.tvAttentionMessage = tvAttentionMessage;
    this.tvCity = tvCity;
    this.tvCurrentDay = tvCurrentDay;
    this.tvDays2 = tvDays2;
    this.tvDays3 = tvDays3;
    this.tvDays4 = tvDays4;
    this.tvDays5 = tvDays5;
    this.tvDays6 = tvDays6;
    this.tvDays7 = tvDays7;
    this.tvExceptionalOpeningsAndClosingDays = tvExceptionalOpeningsAndClosingDays;
    this.tvOpeningHours2 = tvOpeningHours2;
    this.tvOpeningHours3 = tvOpeningHours3;
    this.tvOpeningHours4 = tvOpeningHours4;
    this.tvOpeningHours5 = tvOpeningHours5;
    this.tvOpeningHours6 = tvOpeningHours6;
    this.tvOpeningHours7 = tvOpeningHours7;
    this.tvServiceTitle = tvServiceTitle;
    this.vFourthSeparator = vFourthSeparator;
    this.vSecondSeparator = vSecondSeparator;
    this.vThirdSeparator = vThirdSeparator;
    this.view1 = view1;
    this.vpServicePager = vpServicePager;
  }

  public abstract void setViewModel(@Nullable StoreDetailsActivityViewModelImpl viewModel);

  @Nullable
  public StoreDetailsActivityViewModelImpl getViewModel() {
    // Returns whatever the subclass setter last stored, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static ActivityStoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, filled in with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_store_details under root; attachToRoot decides whether the hierarchy is
    // added to root, and a null root with false leaves it detached.
    return ViewDataBinding.<ActivityStoreDetailsBinding>inflateInternal(inflater, R.layout.activity_store_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, giving a detached hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false, so the layout_ parameters of the root element are not
    // resolved against any parent.
    return ViewDataBinding.<ActivityStoreDetailsBinding>inflateInternal(inflater, R.layout.activity_store_details, null, false, component);
  }

  public static ActivityStoreDetailsBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returns a binding for activity_store_details, the layout id
    // passed in.
    return (ActivityStoreDetailsBinding)bind(component, view, R.layout.activity_store_details);
  }
}
