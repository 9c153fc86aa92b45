/*
 * Abstract data-binding base for the country picker screen. It exposes typed references to the
 * layout's views and to two nested bindings, plus a bindable view model slot. The static factories
 * inflate or bind the activity_country_picker layout through ViewDataBinding. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the overload that takes one. A
 * concrete subclass supplies setViewModel and the binding pass.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.countrypicker.CountryPickerActivityViewModelImpl;

public abstract class ActivityCountryPickerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheetLayout;

  @NonNull
  public final MaterialButton btnConfirmCountry;

  @NonNull
  public final LinearLayout btnCountryPickerBackground;

  @NonNull
  public final CoordinatorLayout clBottomCountryPicker;

  @NonNull
  public final ImageView countryPickerImage;

  /**
   * A nested binding for the included bottom button layout rather than a plain view, so its
   * children are reached through this object.
   */
  @NonNull
  public final BottomBlackButtonLayoutBinding includedBottomButton;

  @NonNull
  public final ImageView ivCountryPickerClose;

  @NonNull
  public final ImageView ivCountryPickerSelectedCountryIcon;

  @NonNull
  public final ImageView ivGreyGradientOverlay;

  @NonNull
  public final ImageView ivTopSwipeIndicator;

  @NonNull
  public final RecyclerView rvCountryPickerList;

  /**
   * Nested binding for the included toolbar layout; the subclass observes it and forwards rebinds
   * to it.
   */
  @NonNull
  public final MainWhiteToolbarBinding toolbarInclude;

  @NonNull
  public final TextView tvCountryPickerButtonTitle;

  @NonNull
  public final TextView tvCountryPickerInstruction;

  @NonNull
  public final TextView tvCountryPickerOpenList;

  @NonNull
  public final TextView tvCountryPickerSelectedCountry;

  @NonNull
  public final TextView tvCountryPickerTitle;

  @NonNull
  public final TextView tvCountryPickerTitleBottomSheet;

  /**
   * Written only by the subclass's setViewModel and read by getViewModel; null until a view model
   * is set.
   */
  @Bindable
  protected CountryPickerActivityViewModelImpl mViewModel;

  protected ActivityCountryPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomSheetLayout, MaterialButton btnConfirmCountry,
      LinearLayout btnCountryPickerBackground, CoordinatorLayout clBottomCountryPicker,
      ImageView countryPickerImage, BottomBlackButtonLayoutBinding includedBottomButton,
      ImageView ivCountryPickerClose, ImageView ivCountryPickerSelectedCountryIcon,
      ImageView ivGreyGradientOverlay, ImageView ivTopSwipeIndicator, RecyclerView rvCountryPickerList,
      MainWhiteToolbarBinding toolbarInclude, TextView tvCountryPickerButtonTitle,
      TextView tvCountryPickerInstruction, TextView tvCountryPickerOpenList,
      TextView tvCountryPickerSelectedCountry, TextView tvCountryPickerTitle,
      TextView tvCountryPickerTitleBottomSheet) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track. The subclass
    // passes one for the toolbar include. Every field below is assigned exactly once here from
    // values the subclass casts out of its mapped bindings array.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetLayout = bottomSheetLayout;
    this.btnConfirmCountry = btnConfirmCountry;
    this.btnCountryPickerBackground = btnCountryPickerBackground;
    this.clBottomCountryPicker = clBottomCountryPicker;
    this.countryPickerImage = countryPickerImage;
    this.includedBottomButton = includedBottomButton;
    this.ivCountryPickerClose = ivCountryPickerClose;
    this.ivCountryPickerSelectedCountryIcon = ivCountryPickerSelectedCountryIcon;
    this.ivGreyGradientOverlay = ivGreyGradientOverlay;
    this.ivTopSwipeIndicator = ivTopSwipeIndicator;
    this.rvCountryPickerList = rvCountryPickerList;
    this.toolbarInclude = toolbarInclude;
    this.tvCountryPickerButtonTitle = tvCountryPickerButtonTitle;
    this.tvCountryPickerInstruction = tvCountryPickerInstruction;
    this.tvCountryPickerOpenList = tvCountryPickerOpenList;
    this.tvCountryPickerSelectedCountry = tvCountryPickerSelectedCountry;
    this.tvCountryPickerTitle = tvCountryPickerTitle;
    this.tvCountryPickerTitleBottomSheet = tvCountryPickerTitleBottomSheet;
  }

  /**
   * Implemented by the subclass; setVariable routes its view model variable here.
   */
  public abstract void setViewModel(@Nullable CountryPickerActivityViewModelImpl viewModel);

  @Nullable
  public CountryPickerActivityViewModelImpl getViewModel() {
    // Returns the last value passed to setViewModel, or null if none was set.
    return mViewModel;
  }

  @NonNull
  public static ActivityCountryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_country_picker, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCountryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and attaches the matching binding; the cast
    // narrows its generic result to this type.
    return (ActivityCountryPickerBinding)ViewDataBinding.<ActivityCountryPickerBinding>inflateInternal(inflater, R.layout.activity_country_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCountryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_country_picker, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCountryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false gives a detached root view; no parent layout params apply.
    return (ActivityCountryPickerBinding)ViewDataBinding.<ActivityCountryPickerBinding>inflateInternal(inflater, R.layout.activity_country_picker, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one.
   */
  public static ActivityCountryPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityCountryPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding's protected bind with the layout id to build the binding for the
    // existing view.
    return (ActivityCountryPickerBinding)bind(component, view, R.layout.activity_country_picker);
  }
}
