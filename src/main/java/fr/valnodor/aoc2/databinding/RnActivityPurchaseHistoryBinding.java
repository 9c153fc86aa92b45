/*
 * Declares the data-binding class for the rn_activity_purchase_history layout. It holds typed
 * references to the content ConstraintLayout, the pager, the tab layout and the included toolbar's
 * binding, plus a bindable view model slot. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or the static bind helper with this layout id, using the default
 * binding component when none is given. setViewModel is abstract, so the concrete subclass decides
 * how a new view model is stored and applied to the views.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.viewpager.CustomViewPager;
import fr.valnodor.aoc2.ui.purchaseHistory.main.RNPurchaseHistoryActivityViewModelImpl;

public abstract class RnActivityPurchaseHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPurchaseActivityContent;

  @NonNull
  public final CustomViewPager purshaseHistoryPager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The included toolbar's own binding, so callers reach the toolbar's views through this object.
   */
  @NonNull
  public final MainWhiteToolbarBinding toolbarInclude;

  @Bindable
  protected RNPurchaseHistoryActivityViewModelImpl mViewModel;

  /**
   * Only a subclass calls this, passing the views it located. _bindingComponent, _root and
   * _localFieldCount go straight to ViewDataBinding.
   */
  protected RnActivityPurchaseHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPurchaseActivityContent, CustomViewPager purshaseHistoryPager,
      TabLayout tabLayout, MainWhiteToolbarBinding toolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPurchaseActivityContent = clPurchaseActivityContent;
    this.purshaseHistoryPager = purshaseHistoryPager;
    this.tabLayout = tabLayout;
    this.toolbarInclude = toolbarInclude;
  }

  public abstract void setViewModel(@Nullable RNPurchaseHistoryActivityViewModelImpl viewModel);

  @Nullable
  public RNPurchaseHistoryActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RnActivityPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RnActivityPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths inflate the
    // same layout in the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RnActivityPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id, attaching it to root when attachToRoot is set.
    // The explicit type argument makes the returned binding this class.
    return ViewDataBinding.<RnActivityPurchaseHistoryBinding>inflateInternal(inflater, R.layout.rn_activity_purchase_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RnActivityPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RnActivityPurchaseHistoryBinding>inflateInternal(inflater, R.layout.rn_activity_purchase_history, null, false, component);
  }

  public static RnActivityPurchaseHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RnActivityPurchaseHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind helper with this layout id, and the cast narrows the
    // result to this class.
    return (RnActivityPurchaseHistoryBinding)bind(component, view, R.layout.rn_activity_purchase_history);
  }
}
