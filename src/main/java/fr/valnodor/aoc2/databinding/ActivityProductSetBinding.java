/*
 * Declares the abstract data binding for the product set layout. It holds public final references
 * to that layout's views, including two included layouts exposed as their own binding types,
 * together with a bindable ProductSetActivityViewModelImpl. The constructor only stores what it
 * receives and forwards the binding component, the root and the local field count to
 * ViewDataBinding. The concrete subclass supplies setViewModel. Every static inflate and bind
 * variant resolves to the activity_product_set layout through ViewDataBinding. The variants
 * without a component argument fill one in from DataBindingUtil.getDefaultComponent().
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.collapsingtextview.CollapsingTextView;
import fr.valnodor.aoc2.ui.custom.pager2indicator.Pager2Indicator;
import fr.valnodor.aoc2.ui.custom.spinnertextbutton.CustomSpinnerTextButton;
import fr.valnodor.aoc2.ui.productdetails.productset.ProductSetActivityViewModelImpl;

/**
 * Callers get an instance only through the static inflate and bind methods, since the constructor
 * is protected and the class is abstract.
 */
public abstract class ActivityProductSetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnProductSetNotifyMe;

  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final ConstraintLayout clFooterContainer;

  @NonNull
  public final ConstraintLayout clProductSetDescriptionContainer;

  @NonNull
  public final ConstraintLayout clProductSetMain;

  @NonNull
  public final ConstraintLayout clProductSetNameContainer;

  @NonNull
  public final ConstraintLayout clScrollContainer;

  @NonNull
  public final CustomSpinnerTextButton cstbAddToBasket;

  @NonNull
  public final CustomSpinnerTextButton cstbValidateNewVariant;

  @NonNull
  public final Pager2Indicator dotIndicator;

  @NonNull
  public final FrameLayout flSlidingTitleContainer;

  @NonNull
  public final LinearLayout flWhiteToolbarVale;

  /**
   * An included layout, so it is exposed as a ProductDetailsShadesViewLayoutBinding and not as a
   * plain view.
   */
  @NonNull
  public final ProductDetailsShadesViewLayoutBinding includedProductSetSelector;

  @NonNull
  public final LinearLayout llOldPriceAndPercent;

  @NonNull
  public final LinearLayout llProductPricesContainer;

  /**
   * Declared as a plain View even though its name begins with ll, so only View methods are
   * available on it.
   */
  @NonNull
  public final View llProductPricesDivider;

  @NonNull
  public final LinearLayout llProductSetLooksContainer;

  @NonNull
  public final LinearLayout llProductSetPricesContainer;

  @NonNull
  public final ProgressBar pgLoadingProductSetLooks;

  @NonNull
  public final ScrollView svPdpScroller;

  /**
   * The included toolbar, held as its own binding.
   */
  @NonNull
  public final CustomTransparentToolbarBinding toolbar;

  @NonNull
  public final TextView tvActualPriceAfterDiscount;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final AppCompatTextView tvLegalMentionPdp;

  @NonNull
  public final CollapsingTextView tvLongDescriptionText;

  @NonNull
  public final TextView tvPriceBeforeDiscountWithPercent;

  @NonNull
  public final TextView tvProductSetActualPrice;

  @NonNull
  public final TextView tvProductSetBrand;

  @NonNull
  public final TextView tvProductSetLookTitle;

  @NonNull
  public final TextView tvProductSetName;

  @NonNull
  public final TextView tvProductSetOldPrice;

  @NonNull
  public final TextView tvProductSetProductsCount;

  @NonNull
  public final AppCompatTextView tvProductVatDescription;

  @NonNull
  public final ConstraintLayout tvSlidingTitleContainer;

  @NonNull
  public final TextView tvSlidingTitleText;

  @NonNull
  public final View vBottomShadow;

  @NonNull
  public final View vShade;

  @NonNull
  public final ViewPager2 vpProductImages;

  @Bindable
  protected ProductSetActivityViewModelImpl mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks and is
   * passed through unchanged. The remaining arguments are stored as given, with no null checks.
   */
  protected ActivityProductSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnProductSetNotifyMe, ConstraintLayout clBottomContainer,
      ConstraintLayout clFooterContainer, ConstraintLayout clProductSetDescriptionContainer,
      ConstraintLayout clProductSetMain, ConstraintLayout clProductSetNameContainer,
      ConstraintLayout clScrollContainer, CustomSpinnerTextButton cstbAddToBasket,
      CustomSpinnerTextButton cstbValidateNewVariant, Pager2Indicator dotIndicator,
      FrameLayout flSlidingTitleContainer, LinearLayout flWhiteToolbarVale,
      ProductDetailsShadesViewLayoutBinding includedProductSetSelector,
      LinearLayout llOldPriceAndPercent, LinearLayout llProductPricesContainer,
      View llProductPricesDivider, LinearLayout llProductSetLooksContainer,
      LinearLayout llProductSetPricesContainer, ProgressBar pgLoadingProductSetLooks,
      ScrollView svPdpScroller, CustomTransparentToolbarBinding toolbar,
      TextView tvActualPriceAfterDiscount, TextView tvDescriptionTitle,
      AppCompatTextView tvLegalMentionPdp, CollapsingTextView tvLongDescriptionText,
      TextView tvPriceBeforeDiscountWithPercent, TextView tvProductSetActualPrice,
      TextView tvProductSetBrand, TextView tvProductSetLookTitle, TextView tvProductSetName,
      TextView tvProductSetOldPrice, TextView tvProductSetProductsCount,
      AppCompatTextView tvProductVatDescription, ConstraintLayout tvSlidingTitleContainer,
      TextView tvSlidingTitleText, View vBottomShadow, View vShade, ViewPager2 vpProductImages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProductSetNotifyMe = btnProductSetNotifyMe;
    this.clBottomContainer = clBottomContainer;
    this.clFooterContainer = clFooterContainer;
    this.clProductSetDescriptionContainer = clProductSetDescriptionContainer;
    this.clProductSetMain = clProductSetMain;
    this.clProductSetNameContainer = clProductSetNameContainer;
    this.clScrollContainer = clScrollContainer;
    this.cstbAddToBasket = cstbAddToBasket;
    this.cstbValidateNewVariant = cstbValidateNewVariant;
    this.dotIndicator = dotIndicator;
    this.flSlidingTitleContainer = flSlidingTitleContainer;
    this.flWhiteToolbarVale = flWhiteToolbarVale;
    this.includedProductSetSelector = includedProductSetSelector;
    this.llOldPriceAndPercent = llOldPriceAndPercent;
    this.llProductPricesContainer = llProductPricesContainer;
    this.llProductPricesDivider = llProductPricesDivider;
    this.llProductSetLooksContainer = llProductSetLooksContainer;
    this.llProductSetPricesContainer = llProductSetPricesContainer;
    this.pgLoadingProductSetLooks = pgLoadingProductSetLooks;
    this.svPdpScroller = svPdpScroller;
    this.toolbar = toolbar;
    this.tvActualPriceAfterDiscount = tvActualPriceAfterDiscount;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvLegalMentionPdp = tvLegalMentionPdp;
    this.tvLongDescriptionText = tvLongDescriptionText;
    this.tvPriceBeforeDiscountWithPercent = tvPriceBeforeDiscountWithPercent;
    this.tvProductSetActualPrice = tvProductSetActualPrice;
    this.tvProductSetBrand = tvProductSetBrand;
    this.tvProductSetLookTitle = tvProductSetLookTitle;
    this.tvProductSetName = tvProductSetName;
    this.tvProductSetOldPrice = tvProductSetOldPrice;
    this.tvProductSetProductsCount = tvProductSetProductsCount;
    this.tvProductVatDescription = tvProductVatDescription;
    this.tvSlidingTitleContainer = tvSlidingTitleContainer;
    this.tvSlidingTitleText = tvSlidingTitleText;
    this.vBottomShadow = vBottomShadow;
    this.vShade = vShade;
    this.vpProductImages = vpProductImages;
  }

  /**
   * Implemented by the concrete binding, which stores the value in mViewModel. Null is accepted.
   */
  public abstract void setViewModel(@Nullable ProductSetActivityViewModelImpl viewModel);

  /**
   * Returns whatever setViewModel last stored, and null before any call.
   */
  @Nullable
  public ProductSetActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  /**
   * Passes the default component from DataBindingUtil to the deprecated overload.
   */
  @NonNull
  public static ActivityProductSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_product_set and returns its binding as
    // ActivityProductSetBinding. When attachToRoot is true, the layout is attached to root during
    // inflation.
    return ViewDataBinding.<ActivityProductSetBinding>inflateInternal(inflater, R.layout.activity_product_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProductSetBinding>inflateInternal(inflater, R.layout.activity_product_set, null, false, component);
  }

  @NonNull
  public static ActivityProductSetBinding bind(@NonNull View view) {
    // Binds a view hierarchy that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductSetBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given the layout id so it can pick the binding for
    // activity_product_set. Its result is cast to this type.
    return (ActivityProductSetBinding)bind(component, view, R.layout.activity_product_set);
  }
}
