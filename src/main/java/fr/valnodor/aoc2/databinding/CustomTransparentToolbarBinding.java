/*
 * Declares the data-binding type for the transparent toolbar layout. It exposes the toolbar, two
 * container layouts, the title, the logo, the up button and a badge end button as fields set once
 * in the constructor. It also carries a view model of type BaseBottomNavigationActivityViewModel:
 * getViewModel reads the protected field, and setViewModel is abstract, leaving assignment to each
 * subclass. Each inflate and bind overload goes through ViewDataBinding with
 * R.layout.custom_transparent_toolbar, and DataBindingUtil's default component is used when none
 * is given.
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

public abstract class CustomTransparentToolbarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayoutToolbarContainer;

  @NonNull
  public final LinearLayout llForCookie;

  @NonNull
  public final BadgeImageIntView toolbarEndButton;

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

  /**
   * Passes component, root and local field count to ViewDataBinding, then stores each toolbar view
   * for direct use by callers.
   */
  protected CustomTransparentToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearLayoutToolbarContainer, LinearLayout llForCookie,
      BadgeImageIntView toolbarEndButton, ImageView toolbarLogo, TextView toolbarTitle,
      Toolbar toolbarTop, ImageView toolbarUpButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayoutToolbarContainer = linearLayoutToolbarContainer;
    this.llForCookie = llForCookie;
    this.toolbarEndButton = toolbarEndButton;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTop = toolbarTop;
    this.toolbarUpButton = toolbarUpButton;
  }

  /**
   * Abstract, so storing the model and refreshing views that depend on it is left to the
   * implementing subclass.
   */
  public abstract void setViewModel(
      @Nullable BaseBottomNavigationActivityViewModel viewModel);

  @Nullable
  public BaseBottomNavigationActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CustomTransparentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component registered through DataBindingUtil.setDefaultComponent, which
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomTransparentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the toolbar layout into root, attaching it when attachToRoot is
    // true, and returns the typed binding.
    return ViewDataBinding.<CustomTransparentToolbarBinding>inflateInternal(inflater, R.layout.custom_transparent_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static CustomTransparentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomTransparentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the toolbar view is returned detached.
    return ViewDataBinding.<CustomTransparentToolbarBinding>inflateInternal(inflater, R.layout.custom_transparent_toolbar, null, false, component);
  }

  public static CustomTransparentToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomTransparentToolbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type for this layout id, so the result is cast to this
    // binding type.
    return (CustomTransparentToolbarBinding)bind(component, view, R.layout.custom_transparent_toolbar);
  }
}
