/*
 * Holds typed references to the views of the activity_store layout and one nullable view model,
 * and offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_store, and both bind overloads end in the base bind call with the same layout
 * id. The instance that comes back fills its final fields through the protected constructor. The
 * view model setter is abstract, so storing the value and any rebinding are left to the subclass.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView;
import fr.valnodor.aoc2.ui.custom.viewpager.CustomViewPager;
import fr.valnodor.aoc2.ui.store.main.StoreActivityViewModelImpl;

public abstract class ActivityStoreBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clStoreActivityContent;

  /**
   * A nested binding for an included layout rather than a plain view; the views inside that layout
   * are reached through this object.
   */
  @NonNull
  public final BottomNavigationLayoutBinding inBottomNavigationLayout;

  @NonNull
  public final RecyclerView rvPlacesSuggestions;

  @NonNull
  public final LinearLayout searchBarContainer;

  @NonNull
  public final CustomViewPager storePager;

  @NonNull
  public final SearchBarView svSearchBar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Read through getViewModel; only the subclass setter writes it, so it stays null until a view
   * model is set.
   */
  @Bindable
  protected StoreActivityViewModelImpl mViewModel;

  /**
   * Each view arrives already located by the caller and is stored exactly once; _localFieldCount
   * goes to the base class as the number of observable fields it will track.
   */
  protected ActivityStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clStoreActivityContent, BottomNavigationLayoutBinding inBottomNavigationLayout,
      RecyclerView rvPlacesSuggestions, LinearLayout searchBarContainer, CustomViewPager storePager,
      SearchBarView svSearchBar, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clStoreActivityContent = clStoreActivityContent;
    this.inBottomNavigationLayout = inBottomNavigationLayout;
    this.rvPlacesSuggestions = rvPlacesSuggestions;
    this.searchBarContainer = searchBarContainer;
    this.storePager = storePager;
    this.svSearchBar = svSearchBar;
    this.tabLayout = tabLayout;
  }

  public abstract void setViewModel(@Nullable StoreActivityViewModelImpl viewModel);

  @Nullable
  public StoreActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with a null root and false it
    // comes back detached.
    return ViewDataBinding.<ActivityStoreBinding>inflateInternal(inflater, R.layout.activity_store, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the result has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the layout_ parameters of the root
    // element are not resolved against any parent.
    return ViewDataBinding.<ActivityStoreBinding>inflateInternal(inflater, R.layout.activity_store, null, false, component);
  }

  public static ActivityStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returns a binding for activity_store, the layout id passed
    // in.
    return (ActivityStoreBinding)bind(component, view, R.layout.activity_store);
  }
}
