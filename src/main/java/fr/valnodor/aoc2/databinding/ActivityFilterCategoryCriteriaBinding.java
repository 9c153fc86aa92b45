/*
 * Declares the binding for the category-criteria filter layout. It exposes the bottom-button
 * include, the criteria list and the product-count label as public final fields, next to a
 * view-model slot. The static inflate and bind methods resolve through the library's default
 * component. ActivityFilterCategoryCriteriaBindingImpl provides the mapped views and implements
 * setViewModel.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.productslist.filter.filtercategorycriteria.FilterCategoryCriteriaActivityViewModelImpl;

/**
 * Data binding of activity_filter_category_criteria, holding its views and its view model.
 */
public abstract class ActivityFilterCategoryCriteriaBinding extends ViewDataBinding {
  /**
   * Binding of the view with id include, built by the subclass; it is null when that view was not
   * mapped.
   */
  @NonNull
  public final BottomBlackButtonLayoutBinding include;

  @NonNull
  public final RecyclerView rvFilterCategoryCriteria;

  @NonNull
  public final TextView tvProductsCount;

  /**
   * Null until setViewModel stores a value.
   */
  @Bindable
  protected FilterCategoryCriteriaActivityViewModelImpl mViewModel;

  /**
   * ActivityFilterCategoryCriteriaBindingImpl passes 0 for _localFieldCount, so no local field is
   * observed.
   */
  protected ActivityFilterCategoryCriteriaBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomBlackButtonLayoutBinding include, RecyclerView rvFilterCategoryCriteria, TextView tvProductsCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.rvFilterCategoryCriteria = rvFilterCategoryCriteria;
    this.tvProductsCount = tvProductsCount;
  }

  public abstract void setViewModel(@Nullable FilterCategoryCriteriaActivityViewModelImpl viewModel);

  @Nullable
  public FilterCategoryCriteriaActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFilterCategoryCriteriaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityFilterCategoryCriteriaBinding>inflateInternal(inflater, R.layout.activity_filter_category_criteria, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFilterCategoryCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root's layout parameters are not resolved against a
    // container and the view stays detached.
    return ViewDataBinding.<ActivityFilterCategoryCriteriaBinding>inflateInternal(inflater, R.layout.activity_filter_category_criteria, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFilterCategoryCriteriaBinding bind(@NonNull View view) {
    // Only the root of an inflated activity_filter_category_criteria layout yields this binding
    // type, which the cast relies on.
    return (ActivityFilterCategoryCriteriaBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_filter_category_criteria);
  }
}
