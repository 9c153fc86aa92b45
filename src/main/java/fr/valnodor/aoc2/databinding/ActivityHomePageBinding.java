/*
 * Holds typed references to the views of the activity_home_page layout: the root constraint
 * layout, a DynamicAdjustableContainer, and four included layouts for the toolbar, the scrollable
 * content, the bottom navigation and the search suggestions. Unlike the other screens, it declares
 * no view model or other layout variable. The inflate overloads create the tree from the layout
 * resource, and the bind overloads wrap an existing view. Calls without a component use
 * DataBindingUtil.getDefaultComponent().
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

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.DynamicAdjustableContainer;

public abstract class ActivityHomePageBinding extends ViewDataBinding {
  @NonNull
  public final DynamicAdjustableContainer dynamicAdjustableContainer;

  /**
   * The layout's root view, which the subclass takes from slot 0 of its mapped array.
   */
  @NonNull
  public final ConstraintLayout homeContainer;

  /**
   * The included scrollable content's binding; its views are reached through its fields rather
   * than directly.
   */
  @NonNull
  public final HomeScrollableContentBinding homeScrollableContent;

  /**
   * The included bottom navigation's binding object.
   */
  @NonNull
  public final BottomNavigationLayoutBinding navBar;

  /**
   * The included search suggestion layout's binding object.
   */
  @NonNull
  public final HomeSearchSuggestionBlocViewBinding suggestionLayout;

  /**
   * The included home toolbar's binding object.
   */
  @NonNull
  public final HomeToolbarBinding toolbar;

  protected ActivityHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DynamicAdjustableContainer dynamicAdjustableContainer, ConstraintLayout homeContainer,
      HomeScrollableContentBinding homeScrollableContent, BottomNavigationLayoutBinding navBar,
      HomeSearchSuggestionBlocViewBinding suggestionLayout, HomeToolbarBinding toolbar) {
    // The root and local field count go to the superclass before the six final fields are set once
    // each.
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicAdjustableContainer = dynamicAdjustableContainer;
    this.homeContainer = homeContainer;
    this.homeScrollableContent = homeScrollableContent;
    this.navBar = navBar;
    this.suggestionLayout = suggestionLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false supplies layout parameters only; it does not attach
    // the view.
    return ViewDataBinding.<ActivityHomePageBinding>inflateInternal(inflater, R.layout.activity_home_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityHomePageBinding>inflateInternal(inflater, R.layout.activity_home_page, null, false, component);
  }

  public static ActivityHomePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomePageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_home_page, because the returned binding is cast to this
    // type.
    return (ActivityHomePageBinding)bind(component, view, R.layout.activity_home_page);
  }
}
