/*
 * Holds typed references to the views of the activity_collection_point layout, plus a slot for its
 * view model, and offers static factories that either inflate that layout or attach to a view that
 * is already inflated. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_collection_point, and each bind overload ends in the library's bind with the
 * same layout id, so the binding object itself comes from the data binding library. The view
 * fields are final and are set once, in the constructor. Only the view model can change
 * afterwards, through the abstract setViewModel.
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
import fr.valnodor.aoc2.ui.collectionpointOld.main.CollectionPointActivityViewModelImpl;
import fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView;
import fr.valnodor.aoc2.ui.custom.viewpager.CustomViewPager;

public abstract class ActivityCollectionPointBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCollectionPointActivityContent;

  @NonNull
  public final CustomViewPager collectionPointPager;

  /**
   * A nested binding for an included layout rather than a raw view, so its own views are reached
   * through it.
   */
  @NonNull
  public final BottomBlackButtonLayoutBinding inBottomButton;

  @NonNull
  public final RecyclerView rvPlacesSuggestions;

  @NonNull
  public final LinearLayout searchBarContainer;

  @NonNull
  public final SearchBarView svSearchBar;

  @NonNull
  public final TabLayout tabCollectionPointLayout;

  @NonNull
  public final View topShadow;

  @Bindable
  protected CollectionPointActivityViewModelImpl mViewModel;

  /**
   * _localFieldCount tells the base class how many observable local fields to track; the subclass
   * passes 0 here.
   */
  protected ActivityCollectionPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCollectionPointActivityContent, CustomViewPager collectionPointPager,
      BottomBlackButtonLayoutBinding inBottomButton, RecyclerView rvPlacesSuggestions,
      LinearLayout searchBarContainer, SearchBarView svSearchBar, TabLayout tabCollectionPointLayout,
      View topShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCollectionPointActivityContent = clCollectionPointActivityContent;
    this.collectionPointPager = collectionPointPager;
    this.inBottomButton = inBottomButton;
    this.rvPlacesSuggestions = rvPlacesSuggestions;
    this.searchBarContainer = searchBarContainer;
    this.svSearchBar = svSearchBar;
    this.tabCollectionPointLayout = tabCollectionPointLayout;
    this.topShadow = topShadow;
  }

  public abstract void setViewModel(@Nullable CollectionPointActivityViewModelImpl viewModel);

  @Nullable
  public CollectionPointActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCollectionPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only to build layout params and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivityCollectionPointBinding>inflateInternal(inflater, R.layout.activity_collection_point, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCollectionPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view without a parent and without
    // parent-derived layout params.
    return ViewDataBinding.<ActivityCollectionPointBinding>inflateInternal(inflater, R.layout.activity_collection_point, null, false, component);
  }

  public static ActivityCollectionPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectionPointBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding; the cast holds only when the view was
    // inflated from activity_collection_point.
    return (ActivityCollectionPointBinding)bind(component, view, R.layout.activity_collection_point);
  }
}
