/*
 * Abstract data binding for the activity_address_map layout. It holds the root ConstraintLayout,
 * the included bottom-button and toolbar bindings, the suggestions RecyclerView and the search bar
 * as final fields, each set once by the constructor. Every static inflate and bind overload ends
 * in ViewDataBinding's inflateInternal or bind with that layout id. The overloads that take no
 * component pass DataBindingUtil's default component.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView;

/**
 * Binding for activity_address_map.
 */
public abstract class ActivityAddressMapBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAddressMapActivityContent;

  @NonNull
  public final BottomBlackButtonLayoutBinding inBottomButton;

  @NonNull
  public final RecyclerView rvPlacesSuggestions;

  @NonNull
  public final SearchBarView svSearchBar;

  @NonNull
  public final MainWhiteToolbarBinding toolbar;

  /**
   * Called by ActivityAddressMapBindingImpl with the views it found; the fields cannot change
   * afterwards.
   */
  protected ActivityAddressMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAddressMapActivityContent, BottomBlackButtonLayoutBinding inBottomButton,
      RecyclerView rvPlacesSuggestions, SearchBarView svSearchBar,
      MainWhiteToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAddressMapActivityContent = clAddressMapActivityContent;
    this.inBottomButton = inBottomButton;
    this.rvPlacesSuggestions = rvPlacesSuggestions;
    this.svSearchBar = svSearchBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAddressMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddressMapBinding>inflateInternal(inflater, R.layout.activity_address_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the view is inflated detached and gets no parent layout
    // params.
    return ViewDataBinding.<ActivityAddressMapBinding>inflateInternal(inflater, R.layout.activity_address_map, null, false, component);
  }

  public static ActivityAddressMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressMapBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library resolves for this layout id on the given view.
    return (ActivityAddressMapBinding) bind(component, view, R.layout.activity_address_map);
  }
}
