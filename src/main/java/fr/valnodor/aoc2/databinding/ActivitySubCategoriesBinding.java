/*
 * Gives typed access to the views of the activity_sub_categories layout through Android data
 * binding. Each public final field holds a view or nested binding from that layout; the
 * constructor sets each one once and nothing reassigns it. Callers get an instance either by
 * inflating the layout or by binding a view tree that is already inflated. Every static entry
 * point ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id.
 * The overloads that take no component argument pass DataBindingUtil.getDefaultComponent() in its
 * place.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.R;

public abstract class ActivitySubCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationLayoutBinding inBottomNavigationLayout;

  @NonNull
  public final SearchSuggestionLayoutBinding inSearchSuggestionLayout;

  @NonNull
  public final SearchLayoutBinding mainSearchBar;

  @NonNull
  public final RecyclerView rvSubCategoriesRecyclerView;

  @NonNull
  public final MotionLayout subcategoriesContainer;

  @NonNull
  public final MainWhiteToolbarBinding toolbar;

  protected ActivitySubCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationLayoutBinding inBottomNavigationLayout,
      SearchSuggestionLayoutBinding inSearchSuggestionLayout, SearchLayoutBinding mainSearchBar,
      RecyclerView rvSubCategoriesRecyclerView, MotionLayout subcategoriesContainer,
      MainWhiteToolbarBinding toolbar) {
    // The base class is built before any field is assigned, and _localFieldCount is handed to it
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.inBottomNavigationLayout = inBottomNavigationLayout;
    this.inSearchSuggestionLayout = inSearchSuggestionLayout;
    this.mainSearchBar = mainSearchBar;
    this.rvSubCategoriesRecyclerView = rvSubCategoriesRecyclerView;
    this.subcategoriesContainer = subcategoriesContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySubCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the layout is inflated with no parent container
    // and with whatever default component DataBindingUtil holds.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySubCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach flag and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, with this layout's id; when root is given it is passed on
    // to the library inflation.
    return ViewDataBinding.<ActivitySubCategoriesBinding>inflateInternal(inflater, R.layout.activity_sub_categories, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySubCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false, so the result is
    // never added to a container.
    return ViewDataBinding.<ActivitySubCategoriesBinding>inflateInternal(inflater, R.layout.activity_sub_categories, null, false, component);
  }

  @NonNull
  public static ActivitySubCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout's id, and the cast assumes the view's tree was inflated
    // from activity_sub_categories.
    return (ActivitySubCategoriesBinding)bind(component, view, R.layout.activity_sub_categories);
  }
}
