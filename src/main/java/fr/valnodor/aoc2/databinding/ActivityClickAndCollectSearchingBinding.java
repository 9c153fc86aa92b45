/*
 * Declares the data-binding class for the searching variant of the click-and-collect layout. It
 * has the search bar, tabs, pager and suggestion list, but no bottom button or top shadow. inflate
 * and bind reach the concrete binding through ViewDataBinding, always passing this layout's ID.
 * That binding fills the fields through the protected constructor and implements the view model
 * setter. Apart from the view references, the only state is the bindable view model.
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
import fr.valnodor.aoc2.ui.clickandcollect.main.ClickAndCollectActivityViewModel;
import fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView;
import fr.valnodor.aoc2.ui.custom.viewpager.CustomViewPager;

public abstract class ActivityClickAndCollectSearchingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clClickAndCollectActivityContent;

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
   * Null until the subclass's setter stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected ClickAndCollectActivityViewModel mViewModel;

  /**
   * Hands the component, root and local field count to ViewDataBinding, then keeps each view
   * reference.
   */
  protected ActivityClickAndCollectSearchingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clClickAndCollectActivityContent,
      RecyclerView rvPlacesSuggestions, LinearLayout searchBarContainer,
      CustomViewPager storePager, SearchBarView svSearchBar, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clClickAndCollectActivityContent = clClickAndCollectActivityContent;
    this.rvPlacesSuggestions = rvPlacesSuggestions;
    this.searchBarContainer = searchBarContainer;
    this.storePager = storePager;
    this.svSearchBar = svSearchBar;
    this.tabLayout = tabLayout;
  }

  /**
   * Implemented by the concrete binding, which decides whether setting the model schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable ClickAndCollectActivityViewModel viewModel);

  @Nullable
  public ClickAndCollectActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Takes the default component registered with DataBindingUtil, or null if there is none.
   */
  @NonNull
  public static ActivityClickAndCollectSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClickAndCollectSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the searching layout; with attachToRoot true the new tree is added to root.
    return ViewDataBinding.<ActivityClickAndCollectSearchingBinding>inflateInternal(inflater, R.layout.activity_click_and_collect_searching, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClickAndCollectSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root view stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClickAndCollectSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false: the tree is built but not attached.
    return ViewDataBinding.<ActivityClickAndCollectSearchingBinding>inflateInternal(inflater, R.layout.activity_click_and_collect_searching, null, false, component);
  }

  public static ActivityClickAndCollectSearchingBinding bind(@NonNull View view) {
    // Looks up the binding with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClickAndCollectSearchingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's ID so the library builds the matching binding class, then casts the
    // result.
    return (ActivityClickAndCollectSearchingBinding)bind(component, view, R.layout.activity_click_and_collect_searching);
  }
}
