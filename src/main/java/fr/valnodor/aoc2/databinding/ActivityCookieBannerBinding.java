/*
 * Gives typed access to the cookie banner layout: three MaterialButtons, their ConstraintLayout, a
 * description TextView and the included toolbar as a MainWhiteToolbarBinding. It also keeps a
 * CookieBannerActivityViewModelImpl reference. The static factories inflate
 * R.layout.activity_cookie_banner, or bind to an existing view of that layout. Every field is
 * final apart from the view model, which only the subclass's setViewModel assigns.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.cookiebanner.CookieBannerActivityViewModelImpl;

public abstract class ActivityCookieBannerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCookieAcceptAll;

  @NonNull
  public final MaterialButton btnCookieManageSettings;

  @NonNull
  public final MaterialButton btnCookieRefuseAll;

  @NonNull
  public final ConstraintLayout buttonsConstraintLayout;

  /**
   * Public nested binding, so callers reach the toolbar's views through it instead of through
   * findViewById.
   */
  @NonNull
  public final MainWhiteToolbarBinding inCustomWhiteTb;

  @NonNull
  public final TextView tvBannerDescription;

  @Bindable
  protected CookieBannerActivityViewModelImpl mViewModel;

  /**
   * The subclass passes 1 as _localFieldCount because it observes the toolbar binding as local
   * field 0.
   */
  protected ActivityCookieBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCookieAcceptAll, MaterialButton btnCookieManageSettings,
      MaterialButton btnCookieRefuseAll, ConstraintLayout buttonsConstraintLayout,
      MainWhiteToolbarBinding inCustomWhiteTb, TextView tvBannerDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCookieAcceptAll = btnCookieAcceptAll;
    this.btnCookieManageSettings = btnCookieManageSettings;
    this.btnCookieRefuseAll = btnCookieRefuseAll;
    this.buttonsConstraintLayout = buttonsConstraintLayout;
    this.inCustomWhiteTb = inCustomWhiteTb;
    this.tvBannerDescription = tvBannerDescription;
  }

  /**
   * Abstract so the concrete binding decides what assigning the view model triggers.
   */
  public abstract void setViewModel(@Nullable CookieBannerActivityViewModelImpl viewModel);

  @Nullable
  public CookieBannerActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCookieBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCookieBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root before the binding is
    // returned.
    return ViewDataBinding.<ActivityCookieBannerBinding>inflateInternal(inflater, R.layout.activity_cookie_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCookieBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCookieBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view carries no parent layout params.
    return ViewDataBinding.<ActivityCookieBannerBinding>inflateInternal(inflater, R.layout.activity_cookie_banner, null, false, component);
  }

  public static ActivityCookieBannerBinding bind(@NonNull View view) {
    // Goes through the component overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCookieBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view came from activity_cookie_banner.
    return (ActivityCookieBannerBinding)bind(component, view, R.layout.activity_cookie_banner);
  }
}
