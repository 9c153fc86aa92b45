/*
 * Declares the binding for the brand-criteria filter layout. It exposes the bottom-button include,
 * a LetterScroller, the criteria list and the product-count label as public final fields, with a
 * slot for the view model. The static inflate and bind methods resolve through the library's
 * default component. ActivityFilterBrandCriteriaBindingImpl supplies the mapped views and
 * implements setViewModel.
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
import fr.valnodor.aoc2.ui.custom.letterscroller.LetterScroller;
import fr.valnodor.aoc2.ui.productslist.filter.filterbrandcriteria.FilterBrandCriteriaActivityViewModelImpl;

/**
 * Data binding of activity_filter_brand_criteria, holding its views and its view model.
 */
public abstract class ActivityFilterBrandCriteriaBinding extends ViewDataBinding {
  /**
   * Wraps the root of the view with id include. The subclass passes null when that view was not
   * mapped.
   */
  @NonNull
  public final BottomBlackButtonLayoutBinding include;

  /**
   * Whatever view sits in slot 3, cast to LetterScroller; a missing view arrives as null.
   */
  @NonNull
  public final LetterScroller lsLetterScroller;

  @NonNull
  public final RecyclerView rvFilterBrandCriteria;

  @NonNull
  public final TextView tvProductsCount;

  /**
   * Null until a view model is assigned.
   */
  @Bindable
  protected FilterBrandCriteriaActivityViewModelImpl mViewModel;

  /**
   * The subclass passes 0 as _localFieldCount, so no local field is observed.
   */
  protected ActivityFilterBrandCriteriaBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomBlackButtonLayoutBinding include, LetterScroller lsLetterScroller, RecyclerView rvFilterBrandCriteria, TextView tvProductsCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.lsLetterScroller = lsLetterScroller;
    this.rvFilterBrandCriteria = rvFilterBrandCriteria;
    this.tvProductsCount = tvProductsCount;
  }

  public abstract void setViewModel(@Nullable FilterBrandCriteriaActivityViewModelImpl viewModel);

  @Nullable
  public FilterBrandCriteriaActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFilterBrandCriteriaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityFilterBrandCriteriaBinding>inflateInternal(inflater, R.layout.activity_filter_brand_criteria, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFilterBrandCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false for attachToRoot: the root's layout parameters are not resolved and
    // nothing is attached.
    return ViewDataBinding.<ActivityFilterBrandCriteriaBinding>inflateInternal(inflater, R.layout.activity_filter_brand_criteria, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFilterBrandCriteriaBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_filter_brand_criteria layout for the cast
    // to succeed.
    return (ActivityFilterBrandCriteriaBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_filter_brand_criteria);
  }
}
