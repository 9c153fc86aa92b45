/*
 * Declares the typed handle for the custom_black_toolbar_black layout: seven view fields set once
 * by the constructor, one bindable view-model slot, and static factories. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout. Both bind overloads end in
 * ViewDataBinding's static bind with the same layout. The concrete subclass instance therefore
 * comes from the data binding runtime, not from a constructor call here. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() in its place.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModel;
import fr.valnodor.aoc2.ui.custom.badgeimageview.BadgeImageIntView;

public abstract class CustomBlackToolbarBlackBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayoutToolbarContainer;

  @NonNull
  public final LinearLayout llForCookie;

  @NonNull
  public final BadgeImageIntView toolbarEndButtonBlack;

  @NonNull
  public final ImageView toolbarLogoBlack;

  @NonNull
  public final TextView toolbarTitleBlack;

  @NonNull
  public final Toolbar toolbarTopBlack;

  @NonNull
  public final ImageView toolbarUpButtonBlack;

  /**
   * Backing slot for the view model. Only the subclass's setViewModel writes it, so getViewModel
   * returns null until that has been called.
   */
  @Bindable
  protected BaseBottomNavigationActivityViewModel mViewModel;

  /**
   * Receives views the subclass has already located. _localFieldCount tells the base class how
   * many observable fields it tracks.
   */
  protected CustomBlackToolbarBlackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayoutToolbarContainer, LinearLayout llForCookie,
      BadgeImageIntView toolbarEndButtonBlack, ImageView toolbarLogoBlack, TextView toolbarTitleBlack,
      Toolbar toolbarTopBlack, ImageView toolbarUpButtonBlack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayoutToolbarContainer = linearLayoutToolbarContainer;
    this.llForCookie = llForCookie;
    this.toolbarEndButtonBlack = toolbarEndButtonBlack;
    this.toolbarLogoBlack = toolbarLogoBlack;
    this.toolbarTitleBlack = toolbarTitleBlack;
    this.toolbarTopBlack = toolbarTopBlack;
    this.toolbarUpButtonBlack = toolbarUpButtonBlack;
  }

  /**
   * Left abstract so the concrete binding decides what storing a model triggers.
   */
  public abstract void setViewModel(@Nullable BaseBottomNavigationActivityViewModel viewModel);

  @Nullable
  public BaseBottomNavigationActivityViewModel getViewModel() {
    // Returns whatever setViewModel last stored, including null.
    return mViewModel;
  }

  /**
   * Forwards parent and attach flag unchanged, so attachToRoot true with a non-null root adds the
   * toolbar to that root during inflation.
   */
  @NonNull
  public static CustomBlackToolbarBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomBlackToolbarBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomBlackToolbarBlackBinding>inflateInternal(inflater, R.layout.custom_black_toolbar_black, root, attachToRoot, component);
  }

  /**
   * The parentless overloads pass null and false to inflateInternal, so the returned views are not
   * attached anywhere.
   */
  @NonNull
  public static CustomBlackToolbarBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomBlackToolbarBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomBlackToolbarBlackBinding>inflateInternal(inflater, R.layout.custom_black_toolbar_black, null, false, component);
  }

  /**
   * Wraps a view already inflated elsewhere; the cast assumes the view belongs to
   * custom_black_toolbar_black, since that layout id is what is passed.
   */
  public static CustomBlackToolbarBlackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomBlackToolbarBlackBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CustomBlackToolbarBlackBinding)bind(component, view, R.layout.custom_black_toolbar_black);
  }
}
