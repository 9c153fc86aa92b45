/*
 * Abstract binding for the inspiration activity layout that holds the included bottom-navigation
 * binding, the web view and the view model slot, and offers static factories. Each inflate
 * overload ends in inflateInternal with R.layout.activity_inspiration, and each bind overload ends
 * in the base bind with that same layout id. Overloads without a component fill in
 * DataBindingUtil's default one.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.inspiration.main.InspirationActivityViewModelImpl;

public abstract class ActivityInspirationBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationLayoutBinding include;

  @NonNull
  public final WebView webView1;

  /**
   * Stored by the concrete subclass's setViewModel and returned by getViewModel; null until a view
   * model is set.
   */
  @Bindable
  protected InspirationActivityViewModelImpl mViewModel;

  /**
   * The view references arrive already resolved by the subclass; _localFieldCount tells the base
   * class how many observable local fields it tracks.
   */
  protected ActivityInspirationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationLayoutBinding include, WebView webView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.webView1 = webView1;
  }

  public abstract void setViewModel(@Nullable InspirationActivityViewModelImpl viewModel);

  @Nullable
  public InspirationActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityInspirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInspirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInspirationBinding>inflateInternal(inflater, R.layout.activity_inspiration, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInspirationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInspirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached hierarchy that takes no layout
    // params from a parent.
    return ViewDataBinding.<ActivityInspirationBinding>inflateInternal(inflater, R.layout.activity_inspiration, null, false, component);
  }

  public static ActivityInspirationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInspirationBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the result is cast to this type.
    return (ActivityInspirationBinding)bind(component, view, R.layout.activity_inspiration);
  }
}
