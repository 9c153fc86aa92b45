/*
 * Declares the typed view handles of the products list layout and the static entry points that
 * either inflate it or attach to an existing view. Every field is final and set once by the
 * protected constructor, which a concrete subclass calls with the views it located. Included
 * layouts that may be absent arrive as nullable bindings. The view model sits in mViewModel for
 * subclasses to bind, and setViewModel is abstract so each subclass decides how a new value
 * triggers a rebind.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.productslist.ProductsListActivityViewModelImpl;

public abstract class ActivityProductsListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnFilter;

  @NonNull
  public final MaterialButton btnSort;

  @NonNull
  public final CardView cvFilterSortButtonsContainer;

  /**
   * Nullable, like mainSearchBar and suggestionLayout: these included layouts become bindings only
   * when their view was found, and are null otherwise.
   */
  @Nullable
  public final BottomNavigationLayoutBinding includedBottomNavigation;

  @NonNull
  public final ImageView ivBackToTop;

  @NonNull
  public final LinearLayout llFilterSortButtonsContainer;

  @Nullable
  public final SearchLayoutBinding mainSearchBar;

  @NonNull
  public final MotionLayout productsListContainer;

  @NonNull
  public final RecyclerView rvProductsListRecyclerView;

  @NonNull
  public final RecyclerView rvSortOption;

  @NonNull
  public final ConstraintLayout rvSortOptionContainer;

  @NonNull
  public final Group searchAnimateGroup;

  @NonNull
  public final Group sortAnimateGroup;

  @Nullable
  public final SearchSuggestionLayoutBinding suggestionLayout;

  /**
   * Unlike the other includes, the toolbar is declared non-null, so code may call into it without
   * a check.
   */
  @NonNull
  public final MainWhiteToolbarBinding toolbar;

  @Bindable
  protected ProductsListActivityViewModelImpl mViewModel;

  /**
   * The parameter order is the contract with subclasses: each argument is stored in the field of
   * the same name. _localFieldCount tells the parent how many observed fields to reserve.
   */
  protected ActivityProductsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnFilter, MaterialButton btnSort, CardView cvFilterSortButtonsContainer,
      BottomNavigationLayoutBinding includedBottomNavigation, ImageView ivBackToTop,
      LinearLayout llFilterSortButtonsContainer, SearchLayoutBinding mainSearchBar,
      MotionLayout productsListContainer, RecyclerView rvProductsListRecyclerView,
      RecyclerView rvSortOption, ConstraintLayout rvSortOptionContainer, Group searchAnimateGroup,
      Group sortAnimateGroup, SearchSuggestionLayoutBinding suggestionLayout,
      MainWhiteToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFilter = btnFilter;
    this.btnSort = btnSort;
    this.cvFilterSortButtonsContainer = cvFilterSortButtonsContainer;
    this.includedBottomNavigation = includedBottomNavigation;
    this.ivBackToTop = ivBackToTop;
    this.llFilterSortButtonsContainer = llFilterSortButtonsContainer;
    this.mainSearchBar = mainSearchBar;
    this.productsListContainer = productsListContainer;
    this.rvProductsListRecyclerView = rvProductsListRecyclerView;
    this.rvSortOption = rvSortOption;
    this.rvSortOptionContainer = rvSortOptionContainer;
    this.searchAnimateGroup = searchAnimateGroup;
    this.sortAnimateGroup = sortAnimateGroup;
    this.suggestionLayout = suggestionLayout;
    this.toolbar = toolbar;
  }

  /**
   * Abstract so the subclass can set dirty bits and request a rebind along with storing the value.
   */
  public abstract void setViewModel(@Nullable ProductsListActivityViewModelImpl viewModel);

  @Nullable
  public ProductsListActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component; the deprecated overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns its binding. With
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityProductsListBinding>inflateInternal(inflater, R.layout.activity_products_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attachment, the caller must add the returned root view to a parent
    // itself.
    return ViewDataBinding.<ActivityProductsListBinding>inflateInternal(inflater, R.layout.activity_products_list, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one.
   */
  public static ActivityProductsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityProductsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of activity_products_list; the layout id selects
    // which binding type is built.
    return (ActivityProductsListBinding)bind(component, view, R.layout.activity_products_list);
  }
}
