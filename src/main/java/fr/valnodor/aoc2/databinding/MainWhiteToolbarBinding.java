/*
 * Declares the data binding for the white toolbar layout. It holds typed references to the
 * toolbar, its up and end buttons, its logo, its title and two LinearLayouts, plus a bindable view
 * model. The class is abstract: a generated subclass supplies the views and implements
 * setViewModel. The static inflate and bind factories go through ViewDataBinding and
 * DataBindingUtil with the default binding component. These helpers resolve which subclass to
 * build from the layout id.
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

public abstract class MainWhiteToolbarBinding extends ViewDataBinding {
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

  /**
   * mViewModel is written only by the subclass's setViewModel and read by getViewModel. It stays
   * null until a view model is set.
   */
  @Bindable
  protected BaseBottomNavigationActivityViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   * MainWhiteToolbarBindingImpl passes 0.
   */
  protected MainWhiteToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayoutToolbarContainer, LinearLayout llForCookie,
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

  public abstract void setViewModel(@Nullable BaseBottomNavigationActivityViewModel viewModel);

  @Nullable
  public BaseBottomNavigationActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainWhiteToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass DataBindingUtil.getDefaultComponent(), so callers need not
    // supply a binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainWhiteToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.main_white_toolbar under root, attaching when attachToRoot
    // is true, and returns the binding built for that layout.
    return ViewDataBinding.<MainWhiteToolbarBinding>inflateInternal(inflater, R.layout.main_white_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static MainWhiteToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainWhiteToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the inflated toolbar is never attached.
    return ViewDataBinding.<MainWhiteToolbarBinding>inflateInternal(inflater, R.layout.main_white_toolbar, null, false, component);
  }

  @NonNull
  public static MainWhiteToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainWhiteToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind helper builds the binding registered for this layout id on an
    // existing view. The cast assumes that binding is a MainWhiteToolbarBinding.
    return (MainWhiteToolbarBinding)bind(component, view, R.layout.main_white_toolbar);
  }
}
