/*
 * Declares the typed binding for the custom_filter_toolbar layout. It holds the toolbar, its
 * title, logo, up button and two linear layouts as final fields, plus a bindable view model.
 * inflate builds the view tree from the layout resource, and bind wraps a tree that is already
 * inflated; each goes through a ViewDataBinding helper that returns the concrete subclass. The
 * subclass implements setViewModel and writes mViewModel, which getViewModel reads back.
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

public abstract class CustomFilterToolbarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayoutToolbarContainer;

  @NonNull
  public final LinearLayout llForCookie;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final ImageView toolbarUpButton;

  @Bindable
  protected BaseBottomNavigationActivityViewModel mViewModel;

  protected CustomFilterToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayoutToolbarContainer, LinearLayout llForCookie, ImageView toolbarLogo,
      TextView toolbarTitle, Toolbar toolbarTop, ImageView toolbarUpButton) {
    // The subclass passes a field count of 0, so no observable fields are tracked for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayoutToolbarContainer = linearLayoutToolbarContainer;
    this.llForCookie = llForCookie;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTop = toolbarTop;
    this.toolbarUpButton = toolbarUpButton;
  }

  public abstract void setViewModel(
      @Nullable BaseBottomNavigationActivityViewModel newBaseBottomNavigationActivityViewModel);

  @Nullable
  public BaseBottomNavigationActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CustomFilterToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil; the overloads that take an explicit
    // component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomFilterToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and the tree is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<CustomFilterToolbarBinding>inflateInternal(inflater, R.layout.custom_filter_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static CustomFilterToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomFilterToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: with no parent, no parent layout parameters are applied.
    return ViewDataBinding.<CustomFilterToolbarBinding>inflateInternal(inflater, R.layout.custom_filter_toolbar, null, false, component);
  }

  public static CustomFilterToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomFilterToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the helper which binding to build, and the ViewDataBinding it returns is
    // cast to this type.
    return (CustomFilterToolbarBinding)bind(component, view, R.layout.custom_filter_toolbar);
  }
}
