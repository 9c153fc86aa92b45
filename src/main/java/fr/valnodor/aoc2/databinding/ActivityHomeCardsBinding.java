/*
 * Holds typed references to the views of the activity_home_cards layout: a swipeable card layout
 * and two included layouts, the white toolbar and the bottom navigation. It also holds a bindable
 * slot for the home-cards view model. The inflate overloads create the view tree from the layout
 * resource, and the bind overloads wrap an existing view. Overloads without a component fall back
 * to DataBindingUtil.getDefaultComponent(). A concrete subclass passes the views to the protected
 * constructor and implements setViewModel.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.cards.SwipeCardLayout;
import fr.valnodor.aoc2.ui.homecards.main.HomeCardsActivityViewModelImpl;

public abstract class ActivityHomeCardsBinding extends ViewDataBinding {
  /**
   * The included bottom navigation layout's binding object; its views are reached through its own
   * fields.
   */
  @NonNull
  public final BottomNavigationLayoutBinding inBottomNavigationLayout;

  /**
   * The card view, typed as the project's SwipeCardLayout rather than a framework class.
   */
  @NonNull
  public final SwipeCardLayout swipeCardCardLayout;

  /**
   * The included toolbar layout's binding, not a View.
   */
  @NonNull
  public final MainWhiteToolbarBinding toolbar;

  /**
   * Null until setViewModel runs in the subclass; getViewModel returns this value directly.
   */
  @Bindable
  protected HomeCardsActivityViewModelImpl mViewModel;

  protected ActivityHomeCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationLayoutBinding inBottomNavigationLayout,
      SwipeCardLayout swipeCardCardLayout, MainWhiteToolbarBinding toolbar) {
    // The superclass takes the root and local field count first; each final view field is then
    // assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.inBottomNavigationLayout = inBottomNavigationLayout;
    this.swipeCardCardLayout = swipeCardCardLayout;
    this.toolbar = toolbar;
  }

  /**
   * Left to the subclass, which decides whether a new view model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable HomeCardsActivityViewModelImpl viewModel);

  @Nullable
  public HomeCardsActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHomeCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is given and attachToRoot is false, the root only provides layout parameters.
    return ViewDataBinding.<ActivityHomeCardsBinding>inflateInternal(inflater, R.layout.activity_home_cards, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned view is unattached.
    return ViewDataBinding.<ActivityHomeCardsBinding>inflateInternal(inflater, R.layout.activity_home_cards, null, false, component);
  }

  public static ActivityHomeCardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeCardsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view must come from activity_home_cards.
    return (ActivityHomeCardsBinding)bind(component, view, R.layout.activity_home_cards);
  }
}
