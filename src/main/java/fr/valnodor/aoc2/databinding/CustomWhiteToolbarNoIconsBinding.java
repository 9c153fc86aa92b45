/*
 * Declares the view references and the bindable view model for the white toolbar layout without
 * icons, together with the static ways to create a binding for it. Each inflate or bind overload
 * without a component argument fills in DataBindingUtil's default component and delegates to the
 * deprecated overload that takes one. That overload hands the layout resource to ViewDataBinding,
 * which builds or looks up the binding. Subclasses supply setViewModel. The four view fields are
 * final and set once by the constructor from the views the subclass maps.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModelImpl;

public abstract class CustomWhiteToolbarNoIconsBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout linearLayoutToolbarContainer;

  @NonNull
  public final LinearLayout llForCookie;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarTop;

  /**
   * Written by a subclass's setViewModel and returned by getViewModel; it is null until a model is
   * set.
   */
  @Nullable
  @Bindable
  protected BaseActivityViewModelImpl mViewModel;

  /**
   * _localFieldCount is the number of observed fields the base class tracks for this binding.
   */
  protected CustomWhiteToolbarNoIconsBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, LinearLayout linearLayoutToolbarContainer, LinearLayout llForCookie,
                                             TextView toolbarTitle, Toolbar toolbarTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayoutToolbarContainer = linearLayoutToolbarContainer;
    this.llForCookie = llForCookie;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTop = toolbarTop;
  }

  /**
   * Each subclass decides what setting the model does beyond storing it.
   */
  public abstract void setViewModel(@Nullable BaseActivityViewModelImpl viewModel);

  @Nullable
  public BaseActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  /**
   * Supplies DataBindingUtil's default component, so callers without a component get the same
   * result as the four-argument form.
   */
  @NonNull
  public static CustomWhiteToolbarNoIconsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static CustomWhiteToolbarNoIconsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library creates the binding for this layout id; the type argument fixes only the static
    // type of the result.
    return ViewDataBinding.<CustomWhiteToolbarNoIconsBinding>inflateInternal(inflater, R.layout.custom_white_toolbar_no_icons, root, attachToRoot, component);
  }

  @NonNull
  public static CustomWhiteToolbarNoIconsBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so the result comes from the two-argument overload below with a null root
    // and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static CustomWhiteToolbarNoIconsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
    // A null parent and false leave the root unattached and without layout parameters from a
    // container.
    return ViewDataBinding.<CustomWhiteToolbarNoIconsBinding>inflateInternal(inflater, R.layout.custom_white_toolbar_no_icons, null, false, component);
  }

  public static CustomWhiteToolbarNoIconsBinding bind(@NonNull View view) {
    // Fills in the default component so callers can bind an already inflated view without passing
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static CustomWhiteToolbarNoIconsBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
    // Resolves the binding for this view through the layout id, and the cast fixes the static type
    // to this class.
    return (CustomWhiteToolbarNoIconsBinding)bind(component, view, R.layout.custom_white_toolbar_no_icons);
  }
}
