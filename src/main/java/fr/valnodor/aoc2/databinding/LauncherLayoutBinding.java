/*
 * Declares the data-binding class for the launcher layout, holding the root ConstraintLayout as
 * relativeLayout and a bindable viewModel. The concrete subclass supplies setViewModel and the
 * binding logic. The static inflate and bind overloads go through ViewDataBinding with the
 * launcher layout resource id and, unless a component is passed in, the default binding component
 * from DataBindingUtil.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.launcher.LauncherActivityViewModelImpl;

public abstract class LauncherLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout relativeLayout;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it stays null until set.
   */
  @Bindable
  protected LauncherActivityViewModelImpl mViewModel;

  protected LauncherLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout relativeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeLayout = relativeLayout;
  }

  public abstract void setViewModel(@Nullable LauncherActivityViewModelImpl viewModel);

  @Nullable
  public LauncherActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LauncherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LauncherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the matching generated binding; attachToRoot
    // is passed straight through rather than handled by hand.
    return ViewDataBinding.<LauncherLayoutBinding>inflateInternal(inflater, R.layout.launcher_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LauncherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LauncherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LauncherLayoutBinding>inflateInternal(inflater, R.layout.launcher_layout, null, false, component);
  }

  public static LauncherLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LauncherLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind finds the binding for this layout id; the cast expects that
    // binding to be a LauncherLayoutBinding.
    return (LauncherLayoutBinding)bind(component, view, R.layout.launcher_layout);
  }
}
