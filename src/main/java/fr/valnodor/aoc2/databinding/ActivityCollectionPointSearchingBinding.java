/*
 * Exposes the views of the activity_collection_point_searching layout as final typed fields,
 * together with a view model reference of type CollectionPointActivityViewModelImpl. The static
 * inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.activity_collection_point_searching. The bind overloads cast what the library's bind
 * returns for an existing view. Callers get an instance only through these factories, since the
 * constructor is protected and setViewModel is left to the concrete subclass.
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

public abstract class ActivityCollectionPointSearchingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCollectionPointActivityContent;

  @NonNull
  public final CustomViewPager collectionPointPager;

  @NonNull
  public final RecyclerView rvPlacesSuggestions;

  @NonNull
  public final LinearLayout searchBarContainer;

  @NonNull
  public final SearchBarView svSearchBar;

  @NonNull
  public final TabLayout tabCollectionPointLayout;

  /**
   * Backing field for getViewModel; only the subclass setter assigns it, and it is null until that
   * setter runs.
   */
  @Bindable
  protected CollectionPointActivityViewModelImpl mViewModel;

  /**
   * The view arguments arrive in the order the subclass takes them from its slot array, not in
   * layout order.
   */
  protected ActivityCollectionPointSearchingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCollectionPointActivityContent,
      CustomViewPager collectionPointPager, RecyclerView rvPlacesSuggestions,
      LinearLayout searchBarContainer, SearchBarView svSearchBar,
      TabLayout tabCollectionPointLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCollectionPointActivityContent = clCollectionPointActivityContent;
    this.collectionPointPager = collectionPointPager;
    this.rvPlacesSuggestions = rvPlacesSuggestions;
    this.searchBarContainer = searchBarContainer;
    this.svSearchBar = svSearchBar;
    this.tabCollectionPointLayout = tabCollectionPointLayout;
  }

  /**
   * Implemented by the subclass, which only stores the value.
   */
  public abstract void setViewModel(@Nullable CollectionPointActivityViewModelImpl viewModel);

  @Nullable
  public CollectionPointActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCollectionPointSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component taken from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionPointSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here decides which views the returned binding expects.
    return ViewDataBinding.<ActivityCollectionPointSearchingBinding>inflateInternal(inflater, R.layout.activity_collection_point_searching, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCollectionPointSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionPointSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityCollectionPointSearchingBinding>inflateInternal(inflater, R.layout.activity_collection_point_searching, null, false, component);
  }

  public static ActivityCollectionPointSearchingBinding bind(@NonNull View view) {
    // Reuses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectionPointSearchingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view inflated from activity_collection_point_searching.
    return (ActivityCollectionPointSearchingBinding)bind(component, view, R.layout.activity_collection_point_searching);
  }
}
