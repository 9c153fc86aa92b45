/*
 * Holds typed references to the views of the activity_basket_codepromos layout and gives static
 * entry points that inflate that layout or attach to a view already inflated from it. Each inflate
 * or bind overload without a component argument passes DataBindingUtil.getDefaultComponent() to
 * its deprecated counterpart, and that counterpart hands the layout id to ViewDataBinding. A
 * concrete subclass fills the view fields once in its constructor and implements setViewModel,
 * while getViewModel only reads back what that setter stored.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.basket.promocode.BasketPromoCodeActivityViewModelImpl;

public abstract class ActivityBasketCodepromosBinding extends ViewDataBinding {
  @NonNull
  public final AddPromoCodeBinding addPromocodeLayout;

  @NonNull
  public final MainWhiteToolbarBinding inCustomBlackTb;

  @NonNull
  public final BottomBlackButtonLayoutBinding includedBottomButton;

  @NonNull
  public final ProgressBar pgLoadingBeautyBoard;

  @NonNull
  public final RecyclerView promoCodeRecyclerView;

  @NonNull
  public final ViewFlipper promoCodeViewFlipper;

  /**
   * Current view model, stored by the subclass's setViewModel and returned unchanged by
   * getViewModel; it stays null until one is set.
   */
  @Bindable
  protected BasketPromoCodeActivityViewModelImpl mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track; each view argument
   * is stored once, and the final fields never change afterwards.
   */
  protected ActivityBasketCodepromosBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AddPromoCodeBinding addPromocodeLayout,
      MainWhiteToolbarBinding inCustomBlackTb, BottomBlackButtonLayoutBinding includedBottomButton,
      ProgressBar pgLoadingBeautyBoard, RecyclerView promoCodeRecyclerView,
      ViewFlipper promoCodeViewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPromocodeLayout = addPromocodeLayout;
    this.inCustomBlackTb = inCustomBlackTb;
    this.includedBottomButton = includedBottomButton;
    this.pgLoadingBeautyBoard = pgLoadingBeautyBoard;
    this.promoCodeRecyclerView = promoCodeRecyclerView;
    this.promoCodeViewFlipper = promoCodeViewFlipper;
  }

  public abstract void setViewModel(@Nullable BasketPromoCodeActivityViewModelImpl viewModel);

  @Nullable
  public BasketPromoCodeActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBasketCodepromosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root and attaches only if attachToRoot is true; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBasketCodepromosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBasketCodepromosBinding>inflateInternal(inflater, R.layout.activity_basket_codepromos, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBasketCodepromosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is detached and gets no layout parameters
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBasketCodepromosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBasketCodepromosBinding>inflateInternal(inflater, R.layout.activity_basket_codepromos, null, false, component);
  }

  public static ActivityBasketCodepromosBinding bind(@NonNull View view) {
    // The view must be the root of an activity_basket_codepromos layout; the cast in the component
    // overload assumes the base class returns a binding for that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBasketCodepromosBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBasketCodepromosBinding) bind(component, view, R.layout.activity_basket_codepromos);
  }
}
