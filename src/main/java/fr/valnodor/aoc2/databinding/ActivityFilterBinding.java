/*
 * Declares the binding for the filter layout. It exposes the bottom-button include, the filter
 * list and the product-count label as public final fields, beside a view-model slot. The static
 * inflate and bind methods use the library's default component. ActivityFilterBindingImpl maps the
 * views, builds the bottom-button binding and implements setViewModel.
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
import fr.valnodor.aoc2.ui.productslist.filter.FilterActivityViewModelImpl;

/**
 * Data binding of activity_filter, holding its views and its view model.
 */
public abstract class ActivityFilterBinding extends ViewDataBinding {
  @NonNull
  public final BottomBlackButtonLayoutBinding includedBottomButton;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final TextView tvProductsCount;

  /**
   * Null until a view model is set.
   */
  @Bindable
  protected FilterActivityViewModelImpl mViewModel;

  /**
   * _localFieldCount is the number of observed local fields; ActivityFilterBindingImpl passes 0.
   */
  protected ActivityFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomBlackButtonLayoutBinding includedBottomButton, RecyclerView rvFilter, TextView tvProductsCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedBottomButton = includedBottomButton;
    this.rvFilter = rvFilter;
    this.tvProductsCount = tvProductsCount;
  }

  public abstract void setViewModel(@Nullable FilterActivityViewModelImpl viewModel);

  @Nullable
  public FilterActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityFilterBinding>inflateInternal(inflater, R.layout.activity_filter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root's layout parameters are not resolved
    // against a container and the view is not attached.
    return ViewDataBinding.<ActivityFilterBinding>inflateInternal(inflater, R.layout.activity_filter, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFilterBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_filter layout for the cast to hold.
    return (ActivityFilterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_filter);
  }
}
