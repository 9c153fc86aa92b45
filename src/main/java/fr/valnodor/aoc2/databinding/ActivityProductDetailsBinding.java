/*
 * Exposes every view of the product details layout that carries an id as a final field, plus a
 * bindable product details view model. The fields come in three kinds: plain widgets, the two
 * constraint barriers, and nested layout bindings (the three inc fields and both toolbars). The
 * views inside a nested layout must be reached through that nested binding. A concrete subclass
 * fills every field once through the long constructor and implements setViewModel. inflate and
 * bind resolve the activity_product_details layout through the data binding library's default
 * component.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.slidingview.CustomSlidingView;
import fr.valnodor.aoc2.ui.custom.spinnertextbutton.CustomSpinnerTextButton;
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsActivityViewModelImpl;

/**
 * Data binding of activity_product_details, holding its views and its view model.
 */
public abstract class ActivityProductDetailsBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout helper rather than a drawn view; it positions other views from the edges of
   * the views it references in the layout.
   */
  @NonNull
  public final Barrier barrierPrices;

  /**
   * Also a Barrier, so it only affects how other views are constrained.
   */
  @NonNull
  public final Barrier barrierToolbars;

  @NonNull
  public final MaterialButton btnChangeStore;

  @NonNull
  public final MaterialButton btnNotifyMe;

  @NonNull
  public final MaterialButton btnSelectStore;

  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final ConstraintLayout clFooterContainer;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * A custom widget type; its behaviour lives in its own class, and this field only holds the
   * instance.
   */
  @NonNull
  public final CustomSpinnerTextButton cstbAddToBasket;

  /**
   * Shares the CustomSlidingView type with csvSlidingVariantsMlSelector; the two are separate
   * instances.
   */
  @NonNull
  public final CustomSlidingView csvModalPriceHistory;

  @NonNull
  public final CustomSlidingView csvSlidingVariantsMlSelector;

  /**
   * Typed as LinearLayout, so code using it gets only LinearLayout and View methods.
   */
  @NonNull
  public final LinearLayout flWhiteToolbarVale;

  /**
   * Binding of an included layout; its inner views are read from this object, not from fields of
   * this class.
   */
  @NonNull
  public final OmnibusPriceHistoryModalBinding incCsvModalPriceHistory;

  /**
   * Another nested layout binding; its views are reached through it.
   */
  @NonNull
  public final ProductDetailsMainViewLayoutBinding incMainViewLayout;

  /**
   * A third nested layout binding, separate from incMainViewLayout.
   */
  @NonNull
  public final ProductDetailsShadesViewLayoutBinding incShadesViewLayout;

  @NonNull
  public final LinearLayout llOldPriceAndPercent;

  @NonNull
  public final LinearLayout llVariantPricesContainer;

  @NonNull
  public final RecyclerView rvVariantsDetails;

  /**
   * Binding of an included toolbar layout; toolbarSpecialBrand below is a second toolbar binding
   * of a different type.
   */
  @NonNull
  public final CustomTransparentToolbarBinding toolbar;

  @NonNull
  public final CustomBlackToolbarBlackBinding toolbarSpecialBrand;

  @NonNull
  public final TextView tvPriceDiscount;

  @NonNull
  public final TextView tvPricePerUnitPdp;

  @NonNull
  public final TextView tvVariantActualPrice;

  @NonNull
  public final TextView tvVariantOldPrice;

  @Bindable
  protected ProductDetailsActivityViewModelImpl mViewModel;

  /**
   * All 24 view arguments are positional, and several share a type (three MaterialButtons, three
   * ConstraintLayouts, four TextViews), so a swapped pair still compiles; callers must keep this
   * exact order.
   */
  protected ActivityProductDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierPrices,
      Barrier barrierToolbars,
      MaterialButton btnChangeStore,
      MaterialButton btnNotifyMe,
      MaterialButton btnSelectStore,
      ConstraintLayout clBottomContainer,
      ConstraintLayout clFooterContainer,
      ConstraintLayout clMain,
      CustomSpinnerTextButton cstbAddToBasket,
      CustomSlidingView csvModalPriceHistory,
      CustomSlidingView csvSlidingVariantsMlSelector,
      LinearLayout flWhiteToolbarVale,
      OmnibusPriceHistoryModalBinding incCsvModalPriceHistory,
      ProductDetailsMainViewLayoutBinding incMainViewLayout,
      ProductDetailsShadesViewLayoutBinding incShadesViewLayout,
      LinearLayout llOldPriceAndPercent,
      LinearLayout llVariantPricesContainer,
      RecyclerView rvVariantsDetails,
      CustomTransparentToolbarBinding toolbar,
      CustomBlackToolbarBlackBinding toolbarSpecialBrand,
      TextView tvPriceDiscount,
      TextView tvPricePerUnitPdp,
      TextView tvVariantActualPrice,
      TextView tvVariantOldPrice) {
    // The first three arguments go to the base class; each of the rest is stored as is.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierPrices = barrierPrices;
    this.barrierToolbars = barrierToolbars;
    this.btnChangeStore = btnChangeStore;
    this.btnNotifyMe = btnNotifyMe;
    this.btnSelectStore = btnSelectStore;
    this.clBottomContainer = clBottomContainer;
    this.clFooterContainer = clFooterContainer;
    this.clMain = clMain;
    this.cstbAddToBasket = cstbAddToBasket;
    this.csvModalPriceHistory = csvModalPriceHistory;
    this.csvSlidingVariantsMlSelector = csvSlidingVariantsMlSelector;
    this.flWhiteToolbarVale = flWhiteToolbarVale;
    this.incCsvModalPriceHistory = incCsvModalPriceHistory;
    this.incMainViewLayout = incMainViewLayout;
    this.incShadesViewLayout = incShadesViewLayout;
    this.llOldPriceAndPercent = llOldPriceAndPercent;
    this.llVariantPricesContainer = llVariantPricesContainer;
    this.rvVariantsDetails = rvVariantsDetails;
    this.toolbar = toolbar;
    this.toolbarSpecialBrand = toolbarSpecialBrand;
    this.tvPriceDiscount = tvPriceDiscount;
    this.tvPricePerUnitPdp = tvPricePerUnitPdp;
    this.tvVariantActualPrice = tvVariantActualPrice;
    this.tvVariantOldPrice = tvVariantOldPrice;
  }

  /**
   * Implemented by the concrete subclass, which decides whether setting the model also triggers a
   * rebind.
   */
  public abstract void setViewModel(@Nullable ProductDetailsActivityViewModelImpl viewModel);

  @Nullable
  public ProductDetailsActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityProductDetailsBinding>inflateInternal(inflater, R.layout.activity_product_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must place the returned root view.
    return ViewDataBinding.<ActivityProductDetailsBinding>inflateInternal(inflater, R.layout.activity_product_details, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityProductDetailsBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout; the cast relies on the library mapping this
    // layout id to this binding type.
    return (ActivityProductDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_product_details);
  }
}
