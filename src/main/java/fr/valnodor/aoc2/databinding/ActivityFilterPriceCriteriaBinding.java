/*
 * Holds typed references to the views of the activity_filter_price_criteria layout: the minimum
 * and maximum price edit texts with their input layouts, the criteria list, the product count
 * label and an included bottom button layout. It also holds a bindable slot for the price-criteria
 * view model. The static inflate overloads build an instance from the layout resource, and the
 * bind overloads wrap a view that is already inflated. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass fills the fields through the
 * protected constructor and implements setViewModel.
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
import fr.valnodor.aoc2.ui.custom.edittext.CustomDeletableTextInputLayout;
import fr.valnodor.aoc2.ui.custom.edittext.CustomHintEditText;
import fr.valnodor.aoc2.ui.productslist.filter.filterpricecriteria.FilterPriceCriteriaActivityViewModelImpl;

public abstract class ActivityFilterPriceCriteriaBinding extends ViewDataBinding {
  @NonNull
  public final CustomHintEditText etMaxPrice;

  @NonNull
  public final CustomHintEditText etMinPrice;

  /**
   * Typed as the binding of an included layout rather than a View, so the button's own views are
   * reached through this object's fields.
   */
  @NonNull
  public final BottomBlackButtonLayoutBinding include;

  @NonNull
  public final RecyclerView rvFilterCriteriaCriteria;

  @NonNull
  public final CustomDeletableTextInputLayout tilMaxPrice;

  @NonNull
  public final CustomDeletableTextInputLayout tilMinPrice;

  @NonNull
  public final TextView tvProductsCount;

  /**
   * Written only by the subclass's setViewModel and read by getViewModel, so it is null until a
   * view model is set.
   */
  @Bindable
  protected FilterPriceCriteriaActivityViewModelImpl mViewModel;

  protected ActivityFilterPriceCriteriaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomHintEditText etMaxPrice, CustomHintEditText etMinPrice,
      BottomBlackButtonLayoutBinding include, RecyclerView rvFilterCriteriaCriteria,
      CustomDeletableTextInputLayout tilMaxPrice, CustomDeletableTextInputLayout tilMinPrice,
      TextView tvProductsCount) {
    // The superclass receives the root view and local field count first; the view fields are
    // final, so each is assigned exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.etMaxPrice = etMaxPrice;
    this.etMinPrice = etMinPrice;
    this.include = include;
    this.rvFilterCriteriaCriteria = rvFilterCriteriaCriteria;
    this.tilMaxPrice = tilMaxPrice;
    this.tilMinPrice = tilMinPrice;
    this.tvProductsCount = tvProductsCount;
  }

  /**
   * Abstract so the concrete binding decides what storing the view model does beyond keeping it in
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable FilterPriceCriteriaActivityViewModelImpl viewModel);

  @Nullable
  public FilterPriceCriteriaActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFilterPriceCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both paths inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilterPriceCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, LayoutInflater uses the root only for layout
    // parameters and does not add the new view to it.
    return ViewDataBinding.<ActivityFilterPriceCriteriaBinding>inflateInternal(inflater, R.layout.activity_filter_price_criteria, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilterPriceCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilterPriceCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root view has no parent layout
    // parameters yet.
    return ViewDataBinding.<ActivityFilterPriceCriteriaBinding>inflateInternal(inflater, R.layout.activity_filter_price_criteria, null, false, component);
  }

  public static ActivityFilterPriceCriteriaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilterPriceCriteriaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view passed in must come from
    // activity_filter_price_criteria.
    return (ActivityFilterPriceCriteriaBinding)bind(component, view, R.layout.activity_filter_price_criteria);
  }
}
