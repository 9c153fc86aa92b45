/*
 * Declares typed references to the views of the activity_onboarding layout, plus a bindable slot
 * for OnboardingActivityViewModelImpl whose setter a subclass provides. Instances come from the
 * inflate and bind factories. Each passes R.layout.activity_onboarding to ViewDataBinding's
 * inflateInternal or bind, with either a supplied component or DataBindingUtil's default one. The
 * constructor forwards the component, root and local field count to ViewDataBinding and stores
 * sixteen views in public final fields, which callers use directly.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.pagerindicator.PagerIndicator;
import fr.valnodor.aoc2.ui.onboarding.OnboardingActivityViewModelImpl;

public abstract class ActivityOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonConnection;

  @NonNull
  public final MaterialButton buttonNotNow;

  @NonNull
  public final PagerIndicator dotIndicator;

  /**
   * Flow and Group are ConstraintLayout helpers: they arrange the views they reference, or toggle
   * those views' visibility, rather than drawing content of their own.
   */
  @NonNull
  public final Flow flCountyLocaleConfig;

  @NonNull
  public final Group groupLocaleConfig;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout onboardingContent;

  @NonNull
  public final AppCompatImageView onboardingImageBackground;

  @NonNull
  public final ImageView onboardingImageOverlay;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View onboardingPagerOpaqueBlocker;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView tvChangeLocationAndLocale;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvLocale;

  @Bindable
  protected OnboardingActivityViewModelImpl mViewModel;

  protected ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonConnection, MaterialButton buttonNotNow, PagerIndicator dotIndicator,
      Flow flCountyLocaleConfig, Group groupLocaleConfig, ImageView ivArrow, ImageView ivCountry,
      ImageView logo, ConstraintLayout onboardingContent,
      AppCompatImageView onboardingImageBackground, ImageView onboardingImageOverlay,
      View onboardingPagerOpaqueBlocker, ViewPager pager, TextView tvChangeLocationAndLocale,
      TextView tvCountry, TextView tvLocale) {
    // All three values go straight to ViewDataBinding. Every other argument is stored as it is in
    // its field.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConnection = buttonConnection;
    this.buttonNotNow = buttonNotNow;
    this.dotIndicator = dotIndicator;
    this.flCountyLocaleConfig = flCountyLocaleConfig;
    this.groupLocaleConfig = groupLocaleConfig;
    this.ivArrow = ivArrow;
    this.ivCountry = ivCountry;
    this.logo = logo;
    this.onboardingContent = onboardingContent;
    this.onboardingImageBackground = onboardingImageBackground;
    this.onboardingImageOverlay = onboardingImageOverlay;
    this.onboardingPagerOpaqueBlocker = onboardingPagerOpaqueBlocker;
    this.pager = pager;
    this.tvChangeLocationAndLocale = tvChangeLocationAndLocale;
    this.tvCountry = tvCountry;
    this.tvLocale = tvLocale;
  }

  /**
   * Implemented by a subclass, which decides how storing the view model affects pending bindings.
   */
  public abstract void setViewModel(@Nullable OnboardingActivityViewModelImpl viewModel);

  @Nullable
  public OnboardingActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes through the deprecated overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaches it only if attachToRoot is true, and
    // returns the binding for the inflated layout.
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the root is returned detached and its layout params
    // are not resolved against a parent.
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, null, false, component);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View view) {
    // Supplies DataBindingUtil's default component to the deprecated overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of activity_onboarding, since ViewDataBinding.bind
    // ties the binding to that layout ID.
    return (ActivityOnboardingBinding)bind(component, view, R.layout.activity_onboarding);
  }
}
