/*
 * Holds typed references to the views of the product details main layout, so callers can reach
 * each one without looking it up again. A binding comes either from one of the two inflate
 * methods, which inflate the layout and then call bind, or from passing an already inflated root
 * view straight to bind. bind searches the root's descendants by resource ID, one required view at
 * a time. Only when every view is found does it call the private constructor, which copies the
 * references into public final fields. The first ID with no matching view ends the search and is
 * reported by name in a NullPointerException, so a binding never exists with a view missing. Two
 * included sub-layouts are exposed as their own binding objects rather than as bare views.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.banners.PromoBannerCustomView;
import fr.valnodor.aoc2.ui.custom.pager2indicator.Pager2Indicator;
import fr.valnodor.aoc2.ui.custom.scrollview.LockableScrollView;
import fr.valnodor.aoc2.ui.custom.shadeselector.ShadeSelector;

/**
 * Read-only holder for one inflated instance of the layout: every field is final and set once in
 * the constructor, and getRoot returns the ConstraintLayout under which the other views were
 * found.
 */
public final class ProductDetailsMainViewLayoutBinding implements ViewBinding {
  /**
   * The layout's top view, cast to ConstraintLayout by bind; it is kept private and exposed
   * through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is assigned once by the constructor and is never null,
   * because bind refuses to build a binding when any required view is missing.
   */
  @NonNull
  public final MaterialButton btnExpressCo;

  @NonNull
  public final ConstraintLayout clBottomPdpFlags;

  @NonNull
  public final ConstraintLayout clBoundedVariantsSectionContainer;

  @NonNull
  public final ConstraintLayout clDescriptionContainer;

  /**
   * Not found by ID: bind assigns the root view itself to this field, so it and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout clMainProductDetailsContainer;

  @NonNull
  public final ConstraintLayout clScrollContainer;

  /**
   * Declared as plain View, so bind accepts whatever view class carries this ID, and callers get
   * only View methods on it unless they cast.
   */
  @NonNull
  public final View dividerShadeSelector;

  @NonNull
  public final Pager2Indicator dotIndicator;

  @NonNull
  public final FrameLayout flSlidingTitleContainer;

  /**
   * A nested binding rather than a view: bind finds the included layout's root by ID and passes it
   * to that layout's own bind, so the inner views of the include are reached through this object.
   */
  @NonNull
  public final ProductDetailsDeliveryZoneViewLayoutBinding incDeliveryZoneLayout;

  /**
   * Built the same way as the delivery-zone include: this object wraps the included root found by
   * ID, not the raw view.
   */
  @NonNull
  public final PdpMarketingBannerItemBinding incMarketingBanner;

  @NonNull
  public final ImageView ivAddToWishList;

  @NonNull
  public final AppCompatImageView ivPriceHistory;

  @NonNull
  public final ImageView ivProductVariantArrow;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final ImageView ivShareProduct;

  @NonNull
  public final LinearLayout llLoadingBeautyBoard;

  @NonNull
  public final LinearLayout llLoadingRecommendations;

  @NonNull
  public final LinearLayout llOriginalPriceView;

  @NonNull
  public final LinearLayout llOtherInformationContainer;

  @NonNull
  public final LinearLayout llProductEngravingOptionsContainer;

  /**
   * Despite the ll prefix, this field is declared as View, not LinearLayout, so LinearLayout
   * methods need a cast.
   */
  @NonNull
  public final View llProductEngravingOptionsDivider;

  @NonNull
  public final LinearLayout llProductPricesContainer;

  /**
   * Declared as View, like the engraving options divider above.
   */
  @NonNull
  public final View llProductPricesDivider;

  @NonNull
  public final LinearLayout llProductRecommendations;

  @NonNull
  public final LinearLayout llProductTravelMiniSizeContainer;

  @NonNull
  public final LinearLayout llProductVariantContainer;

  @NonNull
  public final LinearLayout llRatingsContainer;

  @NonNull
  public final LinearLayout llRedDot;

  @NonNull
  public final LinearLayout llRrvMainReactView;

  @NonNull
  public final ConstraintLayout mainInformationContainer;

  @NonNull
  public final PromoBannerCustomView pbPromoBannerView;

  @NonNull
  public final ImageView pdpIvVariantImage;

  @NonNull
  public final ProgressBar pgLoadingBeautyBoard;

  @NonNull
  public final ProgressBar pgLoadingRecommendations;

  @NonNull
  public final AppCompatTextView pricePerUnit;

  @NonNull
  public final TextView socialProofView;

  @NonNull
  public final SimpleRatingBar srbRatingStarsView;

  @NonNull
  public final ShadeSelector ssLinearShadeSelector;

  @NonNull
  public final LockableScrollView svPdpScroller;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final AppCompatTextView tvLastPriceMention;

  @NonNull
  public final TextView tvLegalMentionPdp;

  @NonNull
  public final TextView tvLongDescriptionText;

  @NonNull
  public final AppCompatTextView tvOriginalPriceDescription;

  @NonNull
  public final TextView tvPriceRealValue;

  @NonNull
  public final AppCompatTextView tvPriorPriceDescription;

  @NonNull
  public final TextView tvProductBrand;

  @NonNull
  public final TextView tvProductFlag;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductVariantNameMultipleVariants;

  @NonNull
  public final TextView tvProductVariantNameSingleVariant;

  @NonNull
  public final TextView tvProductVariantPricePerUnitMultipleVariants;

  @NonNull
  public final TextView tvProductVatDescription;

  @NonNull
  public final TextView tvRatingsCount;

  @NonNull
  public final TextView tvRedDot;

  @NonNull
  public final AppCompatTextView tvSalesPrice;

  @NonNull
  public final TextView tvShowAllShadesText;

  /**
   * Declared as ConstraintLayout although its name starts with tv; bind only succeeds if the view
   * with this ID really is a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout tvSlidingTitleContainer;

  @NonNull
  public final TextView tvSlidingTitleText;

  /**
   * Declared as plain View; bind places no constraint on its class beyond being a View.
   */
  @NonNull
  public final View vBottomShadow;

  @NonNull
  public final View vShade;

  @NonNull
  public final ViewPager2 vpProductImages;

  /**
   * Private, so an instance can only be obtained through bind, either directly or via inflate;
   * bind has already checked every argument for null before this runs.
   */
  private ProductDetailsMainViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnExpressCo, @NonNull ConstraintLayout clBottomPdpFlags,
      @NonNull ConstraintLayout clBoundedVariantsSectionContainer,
      @NonNull ConstraintLayout clDescriptionContainer,
      @NonNull ConstraintLayout clMainProductDetailsContainer,
      @NonNull ConstraintLayout clScrollContainer, @NonNull View dividerShadeSelector,
      @NonNull Pager2Indicator dotIndicator, @NonNull FrameLayout flSlidingTitleContainer,
      @NonNull ProductDetailsDeliveryZoneViewLayoutBinding incDeliveryZoneLayout,
      @NonNull PdpMarketingBannerItemBinding incMarketingBanner,
      @NonNull ImageView ivAddToWishList, @NonNull AppCompatImageView ivPriceHistory,
      @NonNull ImageView ivProductVariantArrow, @NonNull ImageView ivRedDot,
      @NonNull ImageView ivShareProduct, @NonNull LinearLayout llLoadingBeautyBoard,
      @NonNull LinearLayout llLoadingRecommendations, @NonNull LinearLayout llOriginalPriceView,
      @NonNull LinearLayout llOtherInformationContainer,
      @NonNull LinearLayout llProductEngravingOptionsContainer,
      @NonNull View llProductEngravingOptionsDivider,
      @NonNull LinearLayout llProductPricesContainer, @NonNull View llProductPricesDivider,
      @NonNull LinearLayout llProductRecommendations,
      @NonNull LinearLayout llProductTravelMiniSizeContainer,
      @NonNull LinearLayout llProductVariantContainer, @NonNull LinearLayout llRatingsContainer,
      @NonNull LinearLayout llRedDot, @NonNull LinearLayout llRrvMainReactView,
      @NonNull ConstraintLayout mainInformationContainer,
      @NonNull PromoBannerCustomView pbPromoBannerView, @NonNull ImageView pdpIvVariantImage,
      @NonNull ProgressBar pgLoadingBeautyBoard, @NonNull ProgressBar pgLoadingRecommendations,
      @NonNull AppCompatTextView pricePerUnit, @NonNull TextView socialProofView,
      @NonNull SimpleRatingBar srbRatingStarsView, @NonNull ShadeSelector ssLinearShadeSelector,
      @NonNull LockableScrollView svPdpScroller, @NonNull TextView tvDescriptionTitle,
      @NonNull AppCompatTextView tvLastPriceMention, @NonNull TextView tvLegalMentionPdp,
      @NonNull TextView tvLongDescriptionText,
      @NonNull AppCompatTextView tvOriginalPriceDescription, @NonNull TextView tvPriceRealValue,
      @NonNull AppCompatTextView tvPriorPriceDescription, @NonNull TextView tvProductBrand,
      @NonNull TextView tvProductFlag, @NonNull TextView tvProductName,
      @NonNull TextView tvProductVariantNameMultipleVariants,
      @NonNull TextView tvProductVariantNameSingleVariant,
      @NonNull TextView tvProductVariantPricePerUnitMultipleVariants,
      @NonNull TextView tvProductVatDescription, @NonNull TextView tvRatingsCount,
      @NonNull TextView tvRedDot, @NonNull AppCompatTextView tvSalesPrice,
      @NonNull TextView tvShowAllShadesText, @NonNull ConstraintLayout tvSlidingTitleContainer,
      @NonNull TextView tvSlidingTitleText, @NonNull View vBottomShadow, @NonNull View vShade,
      @NonNull ViewPager2 vpProductImages) {
    // Plain field copies with no validation of their own; the non-null guarantee rests entirely on
    // bind's checks.
    this.rootView = rootView;
    this.btnExpressCo = btnExpressCo;
    this.clBottomPdpFlags = clBottomPdpFlags;
    this.clBoundedVariantsSectionContainer = clBoundedVariantsSectionContainer;
    this.clDescriptionContainer = clDescriptionContainer;
    this.clMainProductDetailsContainer = clMainProductDetailsContainer;
    this.clScrollContainer = clScrollContainer;
    this.dividerShadeSelector = dividerShadeSelector;
    this.dotIndicator = dotIndicator;
    this.flSlidingTitleContainer = flSlidingTitleContainer;
    this.incDeliveryZoneLayout = incDeliveryZoneLayout;
    this.incMarketingBanner = incMarketingBanner;
    this.ivAddToWishList = ivAddToWishList;
    this.ivPriceHistory = ivPriceHistory;
    this.ivProductVariantArrow = ivProductVariantArrow;
    this.ivRedDot = ivRedDot;
    this.ivShareProduct = ivShareProduct;
    this.llLoadingBeautyBoard = llLoadingBeautyBoard;
    this.llLoadingRecommendations = llLoadingRecommendations;
    this.llOriginalPriceView = llOriginalPriceView;
    this.llOtherInformationContainer = llOtherInformationContainer;
    this.llProductEngravingOptionsContainer = llProductEngravingOptionsContainer;
    this.llProductEngravingOptionsDivider = llProductEngravingOptionsDivider;
    this.llProductPricesContainer = llProductPricesContainer;
    this.llProductPricesDivider = llProductPricesDivider;
    this.llProductRecommendations = llProductRecommendations;
    this.llProductTravelMiniSizeContainer = llProductTravelMiniSizeContainer;
    this.llProductVariantContainer = llProductVariantContainer;
    this.llRatingsContainer = llRatingsContainer;
    this.llRedDot = llRedDot;
    this.llRrvMainReactView = llRrvMainReactView;
    this.mainInformationContainer = mainInformationContainer;
    this.pbPromoBannerView = pbPromoBannerView;
    this.pdpIvVariantImage = pdpIvVariantImage;
    this.pgLoadingBeautyBoard = pgLoadingBeautyBoard;
    this.pgLoadingRecommendations = pgLoadingRecommendations;
    this.pricePerUnit = pricePerUnit;
    this.socialProofView = socialProofView;
    this.srbRatingStarsView = srbRatingStarsView;
    this.ssLinearShadeSelector = ssLinearShadeSelector;
    this.svPdpScroller = svPdpScroller;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvLastPriceMention = tvLastPriceMention;
    this.tvLegalMentionPdp = tvLegalMentionPdp;
    this.tvLongDescriptionText = tvLongDescriptionText;
    this.tvOriginalPriceDescription = tvOriginalPriceDescription;
    this.tvPriceRealValue = tvPriceRealValue;
    this.tvPriorPriceDescription = tvPriorPriceDescription;
    this.tvProductBrand = tvProductBrand;
    this.tvProductFlag = tvProductFlag;
    this.tvProductName = tvProductName;
    this.tvProductVariantNameMultipleVariants = tvProductVariantNameMultipleVariants;
    this.tvProductVariantNameSingleVariant = tvProductVariantNameSingleVariant;
    this.tvProductVariantPricePerUnitMultipleVariants = tvProductVariantPricePerUnitMultipleVariants;
    this.tvProductVatDescription = tvProductVatDescription;
    this.tvRatingsCount = tvRatingsCount;
    this.tvRedDot = tvRedDot;
    this.tvSalesPrice = tvSalesPrice;
    this.tvShowAllShadesText = tvShowAllShadesText;
    this.tvSlidingTitleContainer = tvSlidingTitleContainer;
    this.tvSlidingTitleText = tvSlidingTitleText;
    this.vBottomShadow = vBottomShadow;
    this.vShade = vShade;
    this.vpProductImages = vpProductImages;
  }

  /**
   * Returns the same view that was passed to bind, so the caller can add it to a hierarchy or set
   * it as content; clMainProductDetailsContainer holds this same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no layout params derived from a parent and stays
   * detached, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ProductDetailsMainViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is accepted here only because attachToParent is false, so the three-argument
    // method never touches parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; when attachToParent is true, parent must be
   * non-null because the method adds the root to it directly.
   */
  @NonNull
  public static ProductDetailsMainViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false returns the layout's own root instead of parent,
    // which is the view bind needs; passing parent still lets the inflater build layout params
    // that suit that parent.
    View root = inflater.inflate(R.layout.product_details_main_view_layout, parent, false);
    // Attaching by hand after inflation gives the same hierarchy as inflating with attachToRoot
    // set to true, while root still points at the inflated view rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone does not check the layout's contents; this call throws if the inflated
    // layout lacks any required ID, and the root may already be attached to parent by then.
    return bind(root);
  }

  /**
   * Looks up every required view under rootView and builds the binding, or throws
   * NullPointerException naming the first missing ID; rootView must be a ConstraintLayout, because
   * it is cast to that type both for the root field and for clMainProductDetailsContainer.
   */
  @NonNull
  public static ProductDetailsMainViewLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed, for use in the error message after the block.
    int id;
    // Each null check leaves this block with break, which skips the return; the block otherwise
    // ends in a return, so the code after it runs only when a view is missing.
    missingId: {
      // Each step sets id before its lookup, so the error path reports exactly this ID if the view
      // is absent; for example, if btn_express_co is missing, the search stops here and none of
      // the later IDs is tried.
      id = R.id.btn_express_co;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself; its generic result is cast to the declared type on assignment, so a view of the
      // wrong class under this ID raises ClassCastException instead of the missing-ID error.
      MaterialButton btnExpressCo = ViewBindings.findChildViewById(rootView, id);
      if (btnExpressCo == null) {
        break missingId;
      }

      id = R.id.cl_bottom_pdp_flags;
      ConstraintLayout clBottomPdpFlags = ViewBindings.findChildViewById(rootView, id);
      if (clBottomPdpFlags == null) {
        break missingId;
      }

      id = R.id.cl_bounded_variants_section_container;
      ConstraintLayout clBoundedVariantsSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBoundedVariantsSectionContainer == null) {
        break missingId;
      }

      id = R.id.cl_description_container;
      ConstraintLayout clDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (clDescriptionContainer == null) {
        break missingId;
      }

      // Taken from rootView itself rather than searched for, because the child search never
      // examines rootView; the cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      ConstraintLayout clMainProductDetailsContainer = (ConstraintLayout) rootView;

      id = R.id.cl_scroll_container;
      ConstraintLayout clScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (clScrollContainer == null) {
        break missingId;
      }

      id = R.id.divider_shade_selector;
      View dividerShadeSelector = ViewBindings.findChildViewById(rootView, id);
      if (dividerShadeSelector == null) {
        break missingId;
      }

      id = R.id.dot_indicator;
      Pager2Indicator dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.fl_sliding_title_container;
      FrameLayout flSlidingTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSlidingTitleContainer == null) {
        break missingId;
      }

      // The include's root is fetched first as a plain View and null-checked like the others; only
      // after that check is it wrapped in a binding.
      id = R.id.inc_delivery_zone_layout;
      View incDeliveryZoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (incDeliveryZoneLayout == null) {
        break missingId;
      }
      // Delegates to the included layout's own bind, which searches only this sub-tree; nothing
      // here catches exceptions, so anything that call throws propagates out of this bind
      // unchanged.
      ProductDetailsDeliveryZoneViewLayoutBinding binding_incDeliveryZoneLayout = ProductDetailsDeliveryZoneViewLayoutBinding.bind(incDeliveryZoneLayout);

      id = R.id.inc_marketing_banner;
      View incMarketingBanner = ViewBindings.findChildViewById(rootView, id);
      if (incMarketingBanner == null) {
        break missingId;
      }
      // The nested binding, not the raw view found above, is what the constructor receives for
      // this field.
      PdpMarketingBannerItemBinding binding_incMarketingBanner = PdpMarketingBannerItemBinding.bind(incMarketingBanner);

      id = R.id.iv_add_to_wish_list;
      ImageView ivAddToWishList = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToWishList == null) {
        break missingId;
      }

      id = R.id.iv_price_history;
      AppCompatImageView ivPriceHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceHistory == null) {
        break missingId;
      }

      id = R.id.iv_product_variant_arrow;
      ImageView ivProductVariantArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivProductVariantArrow == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.iv_share_product;
      ImageView ivShareProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivShareProduct == null) {
        break missingId;
      }

      id = R.id.ll_loading_beauty_board;
      LinearLayout llLoadingBeautyBoard = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingBeautyBoard == null) {
        break missingId;
      }

      id = R.id.ll_loading_recommendations;
      LinearLayout llLoadingRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingRecommendations == null) {
        break missingId;
      }

      id = R.id.ll_original_price_view;
      LinearLayout llOriginalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (llOriginalPriceView == null) {
        break missingId;
      }

      id = R.id.ll_other_information_container;
      LinearLayout llOtherInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOtherInformationContainer == null) {
        break missingId;
      }

      id = R.id.ll_product_engraving_options_container;
      LinearLayout llProductEngravingOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProductEngravingOptionsContainer == null) {
        break missingId;
      }

      id = R.id.ll_product_engraving_options_divider;
      View llProductEngravingOptionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (llProductEngravingOptionsDivider == null) {
        break missingId;
      }

      id = R.id.ll_product_prices_container;
      LinearLayout llProductPricesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProductPricesContainer == null) {
        break missingId;
      }

      id = R.id.ll_product_prices_divider;
      View llProductPricesDivider = ViewBindings.findChildViewById(rootView, id);
      if (llProductPricesDivider == null) {
        break missingId;
      }

      id = R.id.ll_product_recommendations;
      LinearLayout llProductRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (llProductRecommendations == null) {
        break missingId;
      }

      id = R.id.ll_product_travel_mini_size_container;
      LinearLayout llProductTravelMiniSizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProductTravelMiniSizeContainer == null) {
        break missingId;
      }

      id = R.id.ll_product_variant_container;
      LinearLayout llProductVariantContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProductVariantContainer == null) {
        break missingId;
      }

      id = R.id.ll_ratings_container;
      LinearLayout llRatingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRatingsContainer == null) {
        break missingId;
      }

      id = R.id.ll_red_dot;
      LinearLayout llRedDot = ViewBindings.findChildViewById(rootView, id);
      if (llRedDot == null) {
        break missingId;
      }

      id = R.id.ll_rrv_mainReactView;
      LinearLayout llRrvMainReactView = ViewBindings.findChildViewById(rootView, id);
      if (llRrvMainReactView == null) {
        break missingId;
      }

      id = R.id.main_information_container;
      ConstraintLayout mainInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainInformationContainer == null) {
        break missingId;
      }

      id = R.id.pb_promo_banner_view;
      PromoBannerCustomView pbPromoBannerView = ViewBindings.findChildViewById(rootView, id);
      if (pbPromoBannerView == null) {
        break missingId;
      }

      id = R.id.pdp_iv_variant_image;
      ImageView pdpIvVariantImage = ViewBindings.findChildViewById(rootView, id);
      if (pdpIvVariantImage == null) {
        break missingId;
      }

      id = R.id.pg_loading_beauty_board;
      ProgressBar pgLoadingBeautyBoard = ViewBindings.findChildViewById(rootView, id);
      if (pgLoadingBeautyBoard == null) {
        break missingId;
      }

      id = R.id.pg_loading_recommendations;
      ProgressBar pgLoadingRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (pgLoadingRecommendations == null) {
        break missingId;
      }

      id = R.id.price_per_unit;
      AppCompatTextView pricePerUnit = ViewBindings.findChildViewById(rootView, id);
      if (pricePerUnit == null) {
        break missingId;
      }

      id = R.id.social_proof_view;
      TextView socialProofView = ViewBindings.findChildViewById(rootView, id);
      if (socialProofView == null) {
        break missingId;
      }

      id = R.id.srb_rating_stars_view;
      SimpleRatingBar srbRatingStarsView = ViewBindings.findChildViewById(rootView, id);
      if (srbRatingStarsView == null) {
        break missingId;
      }

      id = R.id.ss_linear_shade_selector;
      ShadeSelector ssLinearShadeSelector = ViewBindings.findChildViewById(rootView, id);
      if (ssLinearShadeSelector == null) {
        break missingId;
      }

      id = R.id.sv_pdp_scroller;
      LockableScrollView svPdpScroller = ViewBindings.findChildViewById(rootView, id);
      if (svPdpScroller == null) {
        break missingId;
      }

      id = R.id.tv_description_title;
      TextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_last_price_mention;
      AppCompatTextView tvLastPriceMention = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPriceMention == null) {
        break missingId;
      }

      id = R.id.tv_legal_mention_pdp;
      TextView tvLegalMentionPdp = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalMentionPdp == null) {
        break missingId;
      }

      id = R.id.tv_long_description_text;
      TextView tvLongDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvLongDescriptionText == null) {
        break missingId;
      }

      id = R.id.tv_original_price_description;
      AppCompatTextView tvOriginalPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPriceDescription == null) {
        break missingId;
      }

      id = R.id.tv_price_real_value;
      TextView tvPriceRealValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRealValue == null) {
        break missingId;
      }

      id = R.id.tv_prior_price_description;
      AppCompatTextView tvPriorPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPriorPriceDescription == null) {
        break missingId;
      }

      id = R.id.tv_product_brand;
      TextView tvProductBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvProductBrand == null) {
        break missingId;
      }

      id = R.id.tv_product_flag;
      TextView tvProductFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvProductFlag == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_variant_name_multiple_variants;
      TextView tvProductVariantNameMultipleVariants = ViewBindings.findChildViewById(rootView, id);
      if (tvProductVariantNameMultipleVariants == null) {
        break missingId;
      }

      id = R.id.tv_product_variant_name_single_variant;
      TextView tvProductVariantNameSingleVariant = ViewBindings.findChildViewById(rootView, id);
      if (tvProductVariantNameSingleVariant == null) {
        break missingId;
      }

      id = R.id.tv_product_variant_price_per_unit_multiple_variants;
      TextView tvProductVariantPricePerUnitMultipleVariants = ViewBindings.findChildViewById(rootView, id);
      if (tvProductVariantPricePerUnitMultipleVariants == null) {
        break missingId;
      }

      id = R.id.tv_product_vat_description;
      TextView tvProductVatDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProductVatDescription == null) {
        break missingId;
      }

      id = R.id.tv_ratings_count;
      TextView tvRatingsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingsCount == null) {
        break missingId;
      }

      id = R.id.tv_red_dot;
      TextView tvRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDot == null) {
        break missingId;
      }

      id = R.id.tv_sales_price;
      AppCompatTextView tvSalesPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesPrice == null) {
        break missingId;
      }

      id = R.id.tv_show_all_shades_text;
      TextView tvShowAllShadesText = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAllShadesText == null) {
        break missingId;
      }

      id = R.id.tv_sliding_title_container;
      ConstraintLayout tvSlidingTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvSlidingTitleContainer == null) {
        break missingId;
      }

      id = R.id.tv_sliding_title_text;
      TextView tvSlidingTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvSlidingTitleText == null) {
        break missingId;
      }

      id = R.id.v_bottom_shadow;
      View vBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (vBottomShadow == null) {
        break missingId;
      }

      id = R.id.v_shade;
      View vShade = ViewBindings.findChildViewById(rootView, id);
      if (vShade == null) {
        break missingId;
      }

      // This is the last required lookup; once it passes, every local used in the constructor call
      // below is known to be non-null.
      id = R.id.vp_product_images;
      ViewPager2 vpProductImages = ViewBindings.findChildViewById(rootView, id);
      if (vpProductImages == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many of them share a type
      // such as TextView or LinearLayout, so a swapped pair would still compile and bind the wrong
      // views. rootView is cast again here, so the root field and clMainProductDetailsContainer
      // hold the same instance.
      return new ProductDetailsMainViewLayoutBinding((ConstraintLayout) rootView, btnExpressCo,
          clBottomPdpFlags, clBoundedVariantsSectionContainer, clDescriptionContainer,
          clMainProductDetailsContainer, clScrollContainer, dividerShadeSelector, dotIndicator,
          flSlidingTitleContainer, binding_incDeliveryZoneLayout, binding_incMarketingBanner,
          ivAddToWishList, ivPriceHistory, ivProductVariantArrow, ivRedDot, ivShareProduct,
          llLoadingBeautyBoard, llLoadingRecommendations, llOriginalPriceView,
          llOtherInformationContainer, llProductEngravingOptionsContainer,
          llProductEngravingOptionsDivider, llProductPricesContainer, llProductPricesDivider,
          llProductRecommendations, llProductTravelMiniSizeContainer, llProductVariantContainer,
          llRatingsContainer, llRedDot, llRrvMainReactView, mainInformationContainer,
          pbPromoBannerView, pdpIvVariantImage, pgLoadingBeautyBoard, pgLoadingRecommendations,
          pricePerUnit, socialProofView, srbRatingStarsView, ssLinearShadeSelector, svPdpScroller,
          tvDescriptionTitle, tvLastPriceMention, tvLegalMentionPdp, tvLongDescriptionText,
          tvOriginalPriceDescription, tvPriceRealValue, tvPriorPriceDescription, tvProductBrand,
          tvProductFlag, tvProductName, tvProductVariantNameMultipleVariants,
          tvProductVariantNameSingleVariant, tvProductVariantPricePerUnitMultipleVariants,
          tvProductVatDescription, tvRatingsCount, tvRedDot, tvSalesPrice, tvShowAllShadesText,
          tvSlidingTitleContainer, tvSlidingTitleText, vBottomShadow, vShade, vpProductImages);
    }
    // Reached only through a break, with id still holding the failing lookup's ID; getResourceName
    // turns it into the full package:type/entry form, for example
    // fr.valnodor.aoc2:id/tv_product_name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block; a layout that lacks any
    // required view therefore fails here, at bind time, rather than later when one of the fields
    // is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
