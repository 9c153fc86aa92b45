/*
 * Holds typed references to the toolbar binding and the conditions text of the
 * activity_basket_offer_conditions layout, plus static inflate and bind entry points. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which give the layout id to ViewDataBinding. The subclass fills both fields
 * once in its constructor and implements setViewModel, and getViewModel returns whatever that
 * setter stored.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.basket.basketofferconditions.BasketOfferConditionsActivityViewModelImpl;

public abstract class ActivityBasketOfferConditionsBinding extends ViewDataBinding {
  @NonNull
  public final MainWhiteToolbarBinding inCustomBlackTb;

  @NonNull
  public final TextView tvConditions;

  /**
   * Null until setViewModel stores a view model.
   */
  @Bindable
  protected BasketOfferConditionsActivityViewModelImpl mViewModel;

  /**
   * Both references are final and fixed here; _localFieldCount tells the base class how many
   * observable slots to track.
   */
  protected ActivityBasketOfferConditionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MainWhiteToolbarBinding inCustomBlackTb, TextView tvConditions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inCustomBlackTb = inCustomBlackTb;
    this.tvConditions = tvConditions;
  }

  public abstract void setViewModel(@Nullable BasketOfferConditionsActivityViewModelImpl viewModel);

  @Nullable
  public BasketOfferConditionsActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBasketOfferConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBasketOfferConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBasketOfferConditionsBinding>inflateInternal(inflater, R.layout.activity_basket_offer_conditions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBasketOfferConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBasketOfferConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBasketOfferConditionsBinding>inflateInternal(inflater, R.layout.activity_basket_offer_conditions, null, false, component);
  }

  public static ActivityBasketOfferConditionsBinding bind(@NonNull View view) {
    // Expects the root view of an activity_basket_offer_conditions layout; the cast in the
    // component overload relies on that.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBasketOfferConditionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBasketOfferConditionsBinding) bind(component, view, R.layout.activity_basket_offer_conditions);
  }
}
