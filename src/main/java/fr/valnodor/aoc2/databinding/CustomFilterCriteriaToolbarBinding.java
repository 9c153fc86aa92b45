/*
 * Declares the typed binding for the custom_filter_criteria_toolbar layout. It holds six final
 * references to the toolbar and its parts, plus a bindable view model slot. Callers get an
 * instance through inflate, which builds the view tree from the layout resource, or through bind,
 * which wraps a tree that is already inflated. Both paths end in ViewDataBinding helpers that
 * construct the concrete subclass. The subclass implements setViewModel and writes the shared
 * mViewModel field, which getViewModel reads back.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModel;

public abstract class CustomFilterCriteriaToolbarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayoutToolbarContainer;

  @NonNull
  public final LinearLayout llForCookie;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final ImageView toolbarUpButton;

  @Bindable
  protected BaseBottomNavigationActivityViewModel mViewModel;

  protected CustomFilterCriteriaToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearLayoutToolbarContainer, LinearLayout llForCookie,
      ImageView toolbarLogo, TextView toolbarTitle, Toolbar toolbarTop, ImageView toolbarUpButton) {
    // The local field count is the number of observable fields the subclass tracks; the subclass
    // passes 0, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayoutToolbarContainer = linearLayoutToolbarContainer;
    this.llForCookie = llForCookie;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTop = toolbarTop;
    this.toolbarUpButton = toolbarUpButton;
  }

  public abstract void setViewModel(@Nullable BaseBottomNavigationActivityViewModel viewModel);

  @Nullable
  public BaseBottomNavigationActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CustomFilterCriteriaToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component from DataBindingUtil,
    // so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomFilterCriteriaToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: root supplies layout parameters, and the inflated tree is
    // added to root only when attachToRoot is true.
    return ViewDataBinding.<CustomFilterCriteriaToolbarBinding>inflateInternal(inflater, R.layout.custom_filter_criteria_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static CustomFilterCriteriaToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomFilterCriteriaToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view gets no parent layout parameters and stays
    // detached.
    return ViewDataBinding.<CustomFilterCriteriaToolbarBinding>inflateInternal(inflater, R.layout.custom_filter_criteria_toolbar, null, false, component);
  }

  public static CustomFilterCriteriaToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomFilterCriteriaToolbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CustomFilterCriteriaToolbarBinding)bind(component, view, R.layout.custom_filter_criteria_toolbar);
  }
}
