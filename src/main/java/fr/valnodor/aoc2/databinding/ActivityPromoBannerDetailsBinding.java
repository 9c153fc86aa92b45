/*
 * Exposes the promo banner details layout through typed, final view handles and a @Bindable view
 * model field, leaving setViewModel to a subclass. The static inflate and bind methods all resolve
 * to activity_promo_banner_details, and the overloads without a component use the library's
 * default one.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.promobannerdetail.PromoBannerDetailsActivityViewModelImpl;

public abstract class ActivityPromoBannerDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPromoBannerImage;

  @NonNull
  public final LinearLayout llPromoDetailsContainer;

  /**
   * The included toolbar is exposed as its own binding and declared non-null.
   */
  @NonNull
  public final CustomTransparentToolbarBinding toolbar;

  @NonNull
  public final TextView tvPromoBannerDescription;

  @NonNull
  public final TextView tvPromoBannerLegals;

  @NonNull
  public final TextView tvPromoBannerTitle;

  /**
   * Holds the model a subclass binds from; getViewModel returns it, and it is null until set.
   */
  @Bindable
  protected PromoBannerDetailsActivityViewModelImpl mViewModel;

  /**
   * Each argument is stored in the field of the same name. _localFieldCount tells the parent how
   * many observed fields to reserve.
   */
  protected ActivityPromoBannerDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPromoBannerImage, LinearLayout llPromoDetailsContainer,
      CustomTransparentToolbarBinding toolbar, TextView tvPromoBannerDescription,
      TextView tvPromoBannerLegals, TextView tvPromoBannerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPromoBannerImage = ivPromoBannerImage;
    this.llPromoDetailsContainer = llPromoDetailsContainer;
    this.toolbar = toolbar;
    this.tvPromoBannerDescription = tvPromoBannerDescription;
    this.tvPromoBannerLegals = tvPromoBannerLegals;
    this.tvPromoBannerTitle = tvPromoBannerTitle;
  }

  public abstract void setViewModel(@Nullable PromoBannerDetailsActivityViewModelImpl viewModel);

  @Nullable
  public PromoBannerDetailsActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPromoBannerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityPromoBannerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return ViewDataBinding.<ActivityPromoBannerDetailsBinding>inflateInternal(inflater, R.layout.activity_promo_banner_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPromoBannerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityPromoBannerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attachment, so the returned binding's root view has no parent.
    return ViewDataBinding.<ActivityPromoBannerDetailsBinding>inflateInternal(inflater, R.layout.activity_promo_banner_details, null, false, component);
  }

  public static ActivityPromoBannerDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityPromoBannerDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when view is the root of this layout.
    return (ActivityPromoBannerDetailsBinding)bind(component, view, R.layout.activity_promo_banner_details);
  }
}
