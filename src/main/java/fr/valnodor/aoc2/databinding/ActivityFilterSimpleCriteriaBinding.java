/*
 * Holds typed references to the views of the activity_filter_simple_criteria layout: the criteria
 * list, the product count label and an included bottom button layout. It also holds a bindable
 * slot for the simple-criteria view model. The inflate overloads create the view tree from that
 * layout resource, and the bind overloads wrap a view that already exists. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent(). The subclass supplies the field
 * values and the setViewModel implementation.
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
import fr.valnodor.aoc2.ui.productslist.filter.filtersimplecriteria.FilterSimpleCriteriaActivityViewModelImpl;

public abstract class ActivityFilterSimpleCriteriaBinding extends ViewDataBinding {
  /**
   * This is an included layout's binding object, not a plain View; the button's views are reached
   * through its fields.
   */
  @NonNull
  public final BottomBlackButtonLayoutBinding include;

  @NonNull
  public final RecyclerView rvFilterCriteriaCriteria;

  @NonNull
  public final TextView tvProductsCount;

  /**
   * Stays null until the subclass's setViewModel stores a value.
   */
  @Bindable
  protected FilterSimpleCriteriaActivityViewModelImpl mViewModel;

  protected ActivityFilterSimpleCriteriaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomBlackButtonLayoutBinding include,
      RecyclerView rvFilterCriteriaCriteria, TextView tvProductsCount) {
    // The three final view references are assigned once, after the superclass records the root and
    // local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.rvFilterCriteriaCriteria = rvFilterCriteriaCriteria;
    this.tvProductsCount = tvProductsCount;
  }

  /**
   * Implemented by the concrete binding, which decides whether a new view model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable FilterSimpleCriteriaActivityViewModelImpl viewModel);

  @Nullable
  public FilterSimpleCriteriaActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFilterSimpleCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilterSimpleCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, the root only supplies layout parameters
    // for the new view.
    return ViewDataBinding.<ActivityFilterSimpleCriteriaBinding>inflateInternal(inflater, R.layout.activity_filter_simple_criteria, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilterSimpleCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilterSimpleCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is neither attached nor given parent layout
    // parameters.
    return ViewDataBinding.<ActivityFilterSimpleCriteriaBinding>inflateInternal(inflater, R.layout.activity_filter_simple_criteria, null, false, component);
  }

  public static ActivityFilterSimpleCriteriaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilterSimpleCriteriaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from activity_filter_simple_criteria, because the result is
    // cast to this binding type.
    return (ActivityFilterSimpleCriteriaBinding)bind(component, view, R.layout.activity_filter_simple_criteria);
  }
}
