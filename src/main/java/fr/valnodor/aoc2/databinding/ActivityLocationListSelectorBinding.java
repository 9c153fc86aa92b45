/*
 * Abstract binding for the location list layout that holds the included toolbar binding, the
 * letter scroller, the recycler view and the view model slot, and offers static factories. Each
 * inflate overload ends in inflateInternal with R.layout.activity_location_list_selector, and each
 * bind overload ends in the base bind with the same layout id. Overloads without a component use
 * DataBindingUtil's default one.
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
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.accountsettings.addressesettings.locationslist.LocationListActivityViewModelImpl;
import fr.valnodor.aoc2.ui.custom.letterscroller.LetterScroller;

public abstract class ActivityLocationListSelectorBinding extends ViewDataBinding {
  @NonNull
  public final MainWhiteToolbarBinding include3;

  @NonNull
  public final LetterScroller lsLocationLetterScroller;

  @NonNull
  public final RecyclerView rvLocationsList;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; null until one is set.
   */
  @Bindable
  protected LocationListActivityViewModelImpl mViewModel;

  /**
   * The subclass resolves the toolbar, scroller and list from its mapped bindings array and passes
   * them in here, together with its count of observed local fields.
   */
  protected ActivityLocationListSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MainWhiteToolbarBinding include3, LetterScroller lsLocationLetterScroller,
      RecyclerView rvLocationsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include3 = include3;
    this.lsLocationLetterScroller = lsLocationLetterScroller;
    this.rvLocationsList = rvLocationsList;
  }

  /**
   * Implemented by the subclass, which stores the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable LocationListActivityViewModelImpl viewModel);

  @Nullable
  public LocationListActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLocationListSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationListSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the hierarchy is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityLocationListSelectorBinding>inflateInternal(inflater, R.layout.activity_location_list_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocationListSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationListSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached hierarchy that takes no layout
    // params from a parent.
    return ViewDataBinding.<ActivityLocationListSelectorBinding>inflateInternal(inflater, R.layout.activity_location_list_selector, null, false, component);
  }

  public static ActivityLocationListSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationListSelectorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the result is cast to this type.
    return (ActivityLocationListSelectorBinding)bind(component, view, R.layout.activity_location_list_selector);
  }
}
