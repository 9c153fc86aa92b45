/*
 * Declares the binding for the basket layout. It exposes the frame that hosts the basket fragment
 * as a public final field and keeps a slot for the view model. The static inflate and bind methods
 * go through the library's default component. ActivityBasketBindingImpl maps the views and
 * implements setViewModel.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.basket.main.BasketDetailActivityViewModelImpl;

/**
 * Data binding of activity_basket, holding its views and its view model.
 */
public abstract class ActivityBasketBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBasketFragmentContent;

  /**
   * Null until setViewModel runs; the subclass setter writes it directly.
   */
  @Bindable
  protected BasketDetailActivityViewModelImpl mViewModel;

  /**
   * _localFieldCount is the number of observable local fields the subclass watches;
   * ActivityBasketBindingImpl passes 0.
   */
  protected ActivityBasketBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flBasketFragmentContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBasketFragmentContent = flBasketFragmentContent;
  }

  public abstract void setViewModel(@Nullable BasketDetailActivityViewModelImpl viewModel);

  @Nullable
  public BasketDetailActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBasketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityBasketBinding>inflateInternal(inflater, R.layout.activity_basket, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBasketBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false means the root's layout parameters are not resolved
    // against any container and nothing is attached.
    return ViewDataBinding.<ActivityBasketBinding>inflateInternal(inflater, R.layout.activity_basket, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBasketBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_basket layout, since the cast relies on
    // the library returning this binding type for that layout.
    return (ActivityBasketBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_basket);
  }
}
