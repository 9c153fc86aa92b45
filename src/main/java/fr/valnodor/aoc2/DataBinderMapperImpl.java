/*
 * Maps Android layout resource ids to the data-binding classes that wrap an inflated view of each
 * layout, and maps a view's tag string back to its layout id. A resource id is first turned into a
 * dense internal number from 1 to 55 by a sparse lookup. That number picks one of two switch
 * methods in groups of 50, and the chosen case checks the root view's tag before it builds the
 * matching binding. The tag-to-id map and the binding-variable name table sit in nested holder
 * classes that load only when first read. Each layout appears in four places that must agree: a
 * constant, the static lookup, a switch case with its expected tag, and the reverse tag map.
 */
package fr.valnodor.aoc2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.databinding.ActivityAddressMapBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityBasketBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityBasketCodepromosBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityBasketOfferConditionsBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityCheckoutAddressesBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityClickAndCollectBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityClickAndCollectSearchingBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityCollectionPointBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityCollectionPointSearchingBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityCookieBannerBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityCountryPickerBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityDeeplinkBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityFilterBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityFilterBrandCriteriaBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityFilterCategoryCriteriaBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityFilterPriceCriteriaBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityFilterSimpleCriteriaBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityHomeCardsBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityHomePageBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityInspirationBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityKlarnaBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityLocationListSelectorBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityMyOffersBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityOnboardingBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityPreferredBrandBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityProductDetailsBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityProductSetBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityProductsListBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityPromoBannerDetailsBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityShareWishlistBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityShopBindingImpl;
import fr.valnodor.aoc2.databinding.ActivitySplashBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityStoreBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityStoreDetailsBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityStoreSearchingBindingImpl;
import fr.valnodor.aoc2.databinding.ActivitySubCategoriesBindingImpl;
import fr.valnodor.aoc2.databinding.ActivityWishlistProductsBindingImpl;
import fr.valnodor.aoc2.databinding.CustomBlackToolbarBlackBindingImpl;
import fr.valnodor.aoc2.databinding.CustomFilterCriteriaToolbarBindingImpl;
import fr.valnodor.aoc2.databinding.CustomFilterToolbarBindingImpl;
import fr.valnodor.aoc2.databinding.CustomPackstationPointItemViewBindingImpl;
import fr.valnodor.aoc2.databinding.CustomRelayPointItemViewBindingImpl;
import fr.valnodor.aoc2.databinding.CustomTextScheduleViewBindingImpl;
import fr.valnodor.aoc2.databinding.CustomTransparentToolbarBindingImpl;
import fr.valnodor.aoc2.databinding.CustomWhiteToolbarNoIconsBindingImpl;
import fr.valnodor.aoc2.databinding.CustomWhiteToolbarTextEndBindingImpl;
import fr.valnodor.aoc2.databinding.Dsp1ActivityBindingImpl;
import fr.valnodor.aoc2.databinding.FragmentBasketFilledBindingImpl;
import fr.valnodor.aoc2.databinding.FragmentCollectionPointListBindingImpl;
import fr.valnodor.aoc2.databinding.FragmentCollectionPointMapBindingImpl;
import fr.valnodor.aoc2.databinding.HybridCardinalWebviewActivityBindingImpl;
import fr.valnodor.aoc2.databinding.LauncherLayoutBindingImpl;
import fr.valnodor.aoc2.databinding.MainWhiteToolbarBindingImpl;
import fr.valnodor.aoc2.databinding.PaypalWebviewActivityBindingImpl;
import fr.valnodor.aoc2.databinding.RnActivityPurchaseHistoryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's mapper base type. Instances hold no state of their own, because every
 * table here is static and is filled once when its class loads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers start at 1 and run without gaps to 55. Zero is left free because
   * SparseIntArray.get returns 0 for a key it lacks, and getDataBinder relies on that 0 to tell an
   * unregistered layout apart.
   */
  private static final int LAYOUT_ACTIVITYADDRESSMAP = 1;

  private static final int LAYOUT_ACTIVITYBASKET = 2;

  private static final int LAYOUT_ACTIVITYBASKETCODEPROMOS = 3;

  private static final int LAYOUT_ACTIVITYBASKETOFFERCONDITIONS = 4;

  private static final int LAYOUT_ACTIVITYCHECKOUTADDRESSES = 5;

  private static final int LAYOUT_ACTIVITYCLICKANDCOLLECT = 6;

  private static final int LAYOUT_ACTIVITYCLICKANDCOLLECTSEARCHING = 7;

  private static final int LAYOUT_ACTIVITYCOLLECTIONPOINT = 8;

  private static final int LAYOUT_ACTIVITYCOLLECTIONPOINTSEARCHING = 9;

  private static final int LAYOUT_ACTIVITYCOOKIEBANNER = 10;

  private static final int LAYOUT_ACTIVITYCOUNTRYPICKER = 11;

  private static final int LAYOUT_ACTIVITYDEEPLINK = 12;

  private static final int LAYOUT_ACTIVITYFILTER = 13;

  private static final int LAYOUT_ACTIVITYFILTERBRANDCRITERIA = 14;

  private static final int LAYOUT_ACTIVITYFILTERCATEGORYCRITERIA = 15;

  private static final int LAYOUT_ACTIVITYFILTERPRICECRITERIA = 16;

  private static final int LAYOUT_ACTIVITYFILTERSIMPLECRITERIA = 17;

  private static final int LAYOUT_ACTIVITYHOMECARDS = 18;

  private static final int LAYOUT_ACTIVITYHOMEPAGE = 19;

  private static final int LAYOUT_ACTIVITYINSPIRATION = 20;

  private static final int LAYOUT_ACTIVITYKLARNA = 21;

  private static final int LAYOUT_ACTIVITYLOCATIONLISTSELECTOR = 22;

  private static final int LAYOUT_ACTIVITYMYOFFERS = 23;

  private static final int LAYOUT_ACTIVITYONBOARDING = 24;

  private static final int LAYOUT_ACTIVITYPREFERREDBRAND = 25;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAILS = 26;

  private static final int LAYOUT_ACTIVITYPRODUCTSET = 27;

  private static final int LAYOUT_ACTIVITYPRODUCTSLIST = 28;

  private static final int LAYOUT_ACTIVITYPROMOBANNERDETAILS = 29;

  private static final int LAYOUT_ACTIVITYSHAREWISHLIST = 30;

  private static final int LAYOUT_ACTIVITYSHOP = 31;

  private static final int LAYOUT_ACTIVITYSPLASH = 32;

  private static final int LAYOUT_ACTIVITYSTORE = 33;

  private static final int LAYOUT_ACTIVITYSTOREDETAILS = 34;

  private static final int LAYOUT_ACTIVITYSTORESEARCHING = 35;

  private static final int LAYOUT_ACTIVITYSUBCATEGORIES = 36;

  private static final int LAYOUT_ACTIVITYWISHLISTPRODUCTS = 37;

  /**
   * Toolbar and item-view layouts share one numbering with the screen layouts. The numbers follow
   * the alphabetical order of the layout names, not any grouping by role.
   */
  private static final int LAYOUT_CUSTOMBLACKTOOLBARBLACK = 38;

  private static final int LAYOUT_CUSTOMFILTERCRITERIATOOLBAR = 39;

  private static final int LAYOUT_CUSTOMFILTERTOOLBAR = 40;

  private static final int LAYOUT_CUSTOMPACKSTATIONPOINTITEMVIEW = 41;

  private static final int LAYOUT_CUSTOMRELAYPOINTITEMVIEW = 42;

  private static final int LAYOUT_CUSTOMTEXTSCHEDULEVIEW = 43;

  private static final int LAYOUT_CUSTOMTRANSPARENTTOOLBAR = 44;

  private static final int LAYOUT_CUSTOMWHITETOOLBARNOICONS = 45;

  private static final int LAYOUT_CUSTOMWHITETOOLBARTEXTEND = 46;

  private static final int LAYOUT_DSP1ACTIVITY = 47;

  private static final int LAYOUT_FRAGMENTBASKETFILLED = 48;

  private static final int LAYOUT_FRAGMENTCOLLECTIONPOINTLIST = 49;

  /**
   * 50 is the last number handled by internalGetViewDataBinding0, since (50 - 1) / 50 is 0.
   */
  private static final int LAYOUT_FRAGMENTCOLLECTIONPOINTMAP = 50;

  /**
   * 51 is the first number routed to internalGetViewDataBinding1, since (51 - 1) / 50 is 1. A
   * layout numbered 56 would also land in that second method, since (56 - 1) / 50 is 1.
   */
  private static final int LAYOUT_HYBRIDCARDINALWEBVIEWACTIVITY = 51;

  private static final int LAYOUT_LAUNCHERLAYOUT = 52;

  private static final int LAYOUT_MAINWHITETOOLBAR = 53;

  private static final int LAYOUT_PAYPALWEBVIEWACTIVITY = 54;

  /**
   * 55 is the highest number and matches the capacity passed to both lookup tables below. Both
   * SparseIntArray and HashMap grow on demand, so layouts past 55 would still fit.
   */
  private static final int LAYOUT_RNACTIVITYPURCHASEHISTORY = 55;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. A sparse int array
   * suits this because resource ids are large and scattered while only 55 of them are needed.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // Each put must pair a layout with its own constant. A swapped value would send that layout to
    // another layout's switch case, where the tag comparison would fail and throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_address_map, LAYOUT_ACTIVITYADDRESSMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_basket, LAYOUT_ACTIVITYBASKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_basket_codepromos, LAYOUT_ACTIVITYBASKETCODEPROMOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_basket_offer_conditions, LAYOUT_ACTIVITYBASKETOFFERCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_checkout_addresses, LAYOUT_ACTIVITYCHECKOUTADDRESSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_click_and_collect, LAYOUT_ACTIVITYCLICKANDCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_click_and_collect_searching, LAYOUT_ACTIVITYCLICKANDCOLLECTSEARCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_collection_point, LAYOUT_ACTIVITYCOLLECTIONPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_collection_point_searching, LAYOUT_ACTIVITYCOLLECTIONPOINTSEARCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_cookie_banner, LAYOUT_ACTIVITYCOOKIEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_country_picker, LAYOUT_ACTIVITYCOUNTRYPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_deeplink, LAYOUT_ACTIVITYDEEPLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_filter, LAYOUT_ACTIVITYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_filter_brand_criteria, LAYOUT_ACTIVITYFILTERBRANDCRITERIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_filter_category_criteria, LAYOUT_ACTIVITYFILTERCATEGORYCRITERIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_filter_price_criteria, LAYOUT_ACTIVITYFILTERPRICECRITERIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_filter_simple_criteria, LAYOUT_ACTIVITYFILTERSIMPLECRITERIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_home_cards, LAYOUT_ACTIVITYHOMECARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_home_page, LAYOUT_ACTIVITYHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_inspiration, LAYOUT_ACTIVITYINSPIRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_klarna, LAYOUT_ACTIVITYKLARNA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_location_list_selector, LAYOUT_ACTIVITYLOCATIONLISTSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_my_offers, LAYOUT_ACTIVITYMYOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_preferred_brand, LAYOUT_ACTIVITYPREFERREDBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_product_details, LAYOUT_ACTIVITYPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_product_set, LAYOUT_ACTIVITYPRODUCTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_products_list, LAYOUT_ACTIVITYPRODUCTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_promo_banner_details, LAYOUT_ACTIVITYPROMOBANNERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_share_wishlist, LAYOUT_ACTIVITYSHAREWISHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_shop, LAYOUT_ACTIVITYSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_store, LAYOUT_ACTIVITYSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_store_details, LAYOUT_ACTIVITYSTOREDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_store_searching, LAYOUT_ACTIVITYSTORESEARCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_sub_categories, LAYOUT_ACTIVITYSUBCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.activity_wishlist_products, LAYOUT_ACTIVITYWISHLISTPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.custom_black_toolbar_black, LAYOUT_CUSTOMBLACKTOOLBARBLACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.custom_filter_criteria_toolbar, LAYOUT_CUSTOMFILTERCRITERIATOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.custom_filter_toolbar, LAYOUT_CUSTOMFILTERTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.custom_packstation_point_item_view, LAYOUT_CUSTOMPACKSTATIONPOINTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.custom_relay_point_item_view, LAYOUT_CUSTOMRELAYPOINTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.custom_text_schedule_view, LAYOUT_CUSTOMTEXTSCHEDULEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.custom_transparent_toolbar, LAYOUT_CUSTOMTRANSPARENTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.custom_white_toolbar_no_icons, LAYOUT_CUSTOMWHITETOOLBARNOICONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.custom_white_toolbar_text_end, LAYOUT_CUSTOMWHITETOOLBARTEXTEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.dsp1_activity, LAYOUT_DSP1ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.fragment_basket_filled, LAYOUT_FRAGMENTBASKETFILLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.fragment_collection_point_list, LAYOUT_FRAGMENTCOLLECTIONPOINTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.fragment_collection_point_map, LAYOUT_FRAGMENTCOLLECTIONPOINTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.hybrid_cardinal_webview_activity, LAYOUT_HYBRIDCARDINALWEBVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.launcher_layout, LAYOUT_LAUNCHERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.main_white_toolbar, LAYOUT_MAINWHITETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.paypal_webview_activity, LAYOUT_PAYPALWEBVIEWACTIVITY);
    // A layout missing from this table looks up as 0, so getDataBinder returns null for it instead
    // of throwing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(fr.valnodor.aoc2.R.layout.rn_activity_purchase_history, LAYOUT_RNACTIVITYPURCHASEHISTORY);
  }

  /**
   * Resolves internal numbers 1 to 50. Each case compares the view's tag with the single tag
   * string its layout is expected to carry and, on a match, builds that layout's binding over the
   * view with the given component. A tag that differs throws rather than falling back, so a view
   * is never bound with the class of another layout.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The case labels are the internal constants, so internalId must be the value taken from
    // INTERNAL_LAYOUT_ID_LOOKUP, not the raw resource id.
    switch(internalId) {
      case  LAYOUT_ACTIVITYADDRESSMAP: {
        // Calling equals on the literal also handles a tag that is not a String: any other object
        // compares unequal and falls through to the throw. For example, a tag
        // "layout/activity_basket_0" reaching this case would throw, because only the address-map
        // tag is accepted here.
        if ("layout/activity_address_map_0".equals(tag)) {
          return new ActivityAddressMapBindingImpl(component, view);
        }
        // The message names the expected layout and echoes the tag that was received, so a
        // mismatch can be traced from the exception alone.
        throw new IllegalArgumentException("The tag for activity_address_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASKET: {
        // Traced: R.layout.activity_basket looks up as 2, and (2 - 1) / 50 is 0, so getDataBinder
        // calls this method and reaches this case. The view's tag must then read exactly
        // "layout/activity_basket_0".
        if ("layout/activity_basket_0".equals(tag)) {
          return new ActivityBasketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_basket is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASKETCODEPROMOS: {
        if ("layout/activity_basket_codepromos_0".equals(tag)) {
          return new ActivityBasketCodepromosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_basket_codepromos is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASKETOFFERCONDITIONS: {
        if ("layout/activity_basket_offer_conditions_0".equals(tag)) {
          return new ActivityBasketOfferConditionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_basket_offer_conditions is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKOUTADDRESSES: {
        if ("layout/activity_checkout_addresses_0".equals(tag)) {
          return new ActivityCheckoutAddressesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_checkout_addresses is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLICKANDCOLLECT: {
        if ("layout/activity_click_and_collect_0".equals(tag)) {
          return new ActivityClickAndCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_click_and_collect is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLICKANDCOLLECTSEARCHING: {
        if ("layout/activity_click_and_collect_searching_0".equals(tag)) {
          return new ActivityClickAndCollectSearchingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_click_and_collect_searching is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLLECTIONPOINT: {
        if ("layout/activity_collection_point_0".equals(tag)) {
          return new ActivityCollectionPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_collection_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLLECTIONPOINTSEARCHING: {
        if ("layout/activity_collection_point_searching_0".equals(tag)) {
          return new ActivityCollectionPointSearchingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_collection_point_searching is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOOKIEBANNER: {
        if ("layout/activity_cookie_banner_0".equals(tag)) {
          return new ActivityCookieBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cookie_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUNTRYPICKER: {
        if ("layout/activity_country_picker_0".equals(tag)) {
          return new ActivityCountryPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_country_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEEPLINK: {
        if ("layout/activity_deeplink_0".equals(tag)) {
          return new ActivityDeeplinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_deeplink is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILTER: {
        if ("layout/activity_filter_0".equals(tag)) {
          return new ActivityFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILTERBRANDCRITERIA: {
        if ("layout/activity_filter_brand_criteria_0".equals(tag)) {
          return new ActivityFilterBrandCriteriaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter_brand_criteria is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILTERCATEGORYCRITERIA: {
        if ("layout/activity_filter_category_criteria_0".equals(tag)) {
          return new ActivityFilterCategoryCriteriaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter_category_criteria is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILTERPRICECRITERIA: {
        if ("layout/activity_filter_price_criteria_0".equals(tag)) {
          return new ActivityFilterPriceCriteriaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter_price_criteria is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILTERSIMPLECRITERIA: {
        if ("layout/activity_filter_simple_criteria_0".equals(tag)) {
          return new ActivityFilterSimpleCriteriaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter_simple_criteria is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMECARDS: {
        if ("layout/activity_home_cards_0".equals(tag)) {
          return new ActivityHomeCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_cards is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMEPAGE: {
        if ("layout/activity_home_page_0".equals(tag)) {
          return new ActivityHomePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINSPIRATION: {
        if ("layout/activity_inspiration_0".equals(tag)) {
          return new ActivityInspirationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inspiration is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKLARNA: {
        if ("layout/activity_klarna_0".equals(tag)) {
          return new ActivityKlarnaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_klarna is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCATIONLISTSELECTOR: {
        if ("layout/activity_location_list_selector_0".equals(tag)) {
          return new ActivityLocationListSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_location_list_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYOFFERS: {
        if ("layout/activity_my_offers_0".equals(tag)) {
          return new ActivityMyOffersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_offers is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_onboarding_0".equals(tag)) {
          return new ActivityOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREFERREDBRAND: {
        if ("layout/activity_preferred_brand_0".equals(tag)) {
          return new ActivityPreferredBrandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preferred_brand is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTDETAILS: {
        if ("layout/activity_product_details_0".equals(tag)) {
          return new ActivityProductDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTSET: {
        if ("layout/activity_product_set_0".equals(tag)) {
          return new ActivityProductSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTSLIST: {
        // The comparison is exact, so the plural in the layout name must appear in the tag too:
        // "layout/activity_product_list_0" would be rejected here.
        if ("layout/activity_products_list_0".equals(tag)) {
          return new ActivityProductsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_products_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROMOBANNERDETAILS: {
        if ("layout/activity_promo_banner_details_0".equals(tag)) {
          return new ActivityPromoBannerDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_promo_banner_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHAREWISHLIST: {
        if ("layout/activity_share_wishlist_0".equals(tag)) {
          return new ActivityShareWishlistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_wishlist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOP: {
        if ("layout/activity_shop_0".equals(tag)) {
          return new ActivityShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORE: {
        if ("layout/activity_store_0".equals(tag)) {
          return new ActivityStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOREDETAILS: {
        if ("layout/activity_store_details_0".equals(tag)) {
          return new ActivityStoreDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORESEARCHING: {
        if ("layout/activity_store_searching_0".equals(tag)) {
          return new ActivityStoreSearchingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_searching is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBCATEGORIES: {
        if ("layout/activity_sub_categories_0".equals(tag)) {
          return new ActivitySubCategoriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sub_categories is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWISHLISTPRODUCTS: {
        if ("layout/activity_wishlist_products_0".equals(tag)) {
          return new ActivityWishlistProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wishlist_products is invalid. Received: " + tag);
      }
      // Toolbar and item-view layouts go through the same one-tag check as the screen layouts. No
      // case in either method accepts more than one tag.
      case  LAYOUT_CUSTOMBLACKTOOLBARBLACK: {
        if ("layout/custom_black_toolbar_black_0".equals(tag)) {
          return new CustomBlackToolbarBlackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_black_toolbar_black is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMFILTERCRITERIATOOLBAR: {
        if ("layout/custom_filter_criteria_toolbar_0".equals(tag)) {
          return new CustomFilterCriteriaToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_filter_criteria_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMFILTERTOOLBAR: {
        if ("layout/custom_filter_toolbar_0".equals(tag)) {
          return new CustomFilterToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_filter_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMPACKSTATIONPOINTITEMVIEW: {
        if ("layout/custom_packstation_point_item_view_0".equals(tag)) {
          return new CustomPackstationPointItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_packstation_point_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMRELAYPOINTITEMVIEW: {
        if ("layout/custom_relay_point_item_view_0".equals(tag)) {
          return new CustomRelayPointItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_relay_point_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMTEXTSCHEDULEVIEW: {
        if ("layout/custom_text_schedule_view_0".equals(tag)) {
          return new CustomTextScheduleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_text_schedule_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMTRANSPARENTTOOLBAR: {
        if ("layout/custom_transparent_toolbar_0".equals(tag)) {
          return new CustomTransparentToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_transparent_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMWHITETOOLBARNOICONS: {
        if ("layout/custom_white_toolbar_no_icons_0".equals(tag)) {
          return new CustomWhiteToolbarNoIconsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_white_toolbar_no_icons is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMWHITETOOLBARTEXTEND: {
        if ("layout/custom_white_toolbar_text_end_0".equals(tag)) {
          return new CustomWhiteToolbarTextEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_white_toolbar_text_end is invalid. Received: " + tag);
      }
      case  LAYOUT_DSP1ACTIVITY: {
        // Names that contain digits follow the same scheme: a "layout/" prefix, the resource name,
        // then the "_0" suffix.
        if ("layout/dsp1_activity_0".equals(tag)) {
          return new Dsp1ActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dsp1_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASKETFILLED: {
        if ("layout/fragment_basket_filled_0".equals(tag)) {
          return new FragmentBasketFilledBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_basket_filled is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTIONPOINTLIST: {
        if ("layout/fragment_collection_point_list_0".equals(tag)) {
          return new FragmentCollectionPointListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_point_list is invalid. Received: " + tag);
      }
      // This is the last case of the group, number 50. Numbers 51 to 55 have no case here, so they
      // would reach the return null below if passed in directly.
      case  LAYOUT_FRAGMENTCOLLECTIONPOINTMAP: {
        if ("layout/fragment_collection_point_map_0".equals(tag)) {
          return new FragmentCollectionPointMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_point_map is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case in this switch. getDataBinder never sends one,
    // because it calls here only for 1 to 50, and each of those has a case that returns or throws.
    return null;
  }

  /**
   * Follows the same contract as internalGetViewDataBinding0, for numbers 51 to 55. A new layout
   * numbered 56 to 100 would need its case here, and one above 100 would need a third method plus
   * a new branch in getDataBinder.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // For example, R.layout.hybrid_cardinal_webview_activity looks up as 51, and (51 - 1) / 50 =
      // 1 sends it here. The view must then carry the matching tag string.
      case  LAYOUT_HYBRIDCARDINALWEBVIEWACTIVITY: {
        if ("layout/hybrid_cardinal_webview_activity_0".equals(tag)) {
          return new HybridCardinalWebviewActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hybrid_cardinal_webview_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_LAUNCHERLAYOUT: {
        if ("layout/launcher_layout_0".equals(tag)) {
          return new LauncherLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for launcher_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINWHITETOOLBAR: {
        if ("layout/main_white_toolbar_0".equals(tag)) {
          return new MainWhiteToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_white_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYPALWEBVIEWACTIVITY: {
        if ("layout/paypal_webview_activity_0".equals(tag)) {
          return new PaypalWebviewActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for paypal_webview_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_RNACTIVITYPURCHASEHISTORY: {
        // 55 is the highest number: (55 - 1) / 50 is still 1, so it stays in this group.
        if ("layout/rn_activity_purchase_history_0".equals(tag)) {
          return new RnActivityPurchaseHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rn_activity_purchase_history is invalid. Received: " + tag);
      }
    }
    // Not reachable through getDataBinder, which routes only 51 to 55 here. A direct call with any
    // other number gets null.
    return null;
  }

  /**
   * Single-root entry point. It translates the resource id, requires the root view to have a tag,
   * then dispatches by group of 50. It returns null for a layout this mapper does not register.
   * For a registered layout it either returns a binding or throws when the tag is missing or
   * differs from the expected one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Ids that are not registered, including 0 or any negative value, come back as 0 from
    // SparseIntArray.get.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are registered, so this is the membership test. The tag is read only
    // after the test passes, so views of unknown layouts need no tag at all.
    if(localizedLayoutId > 0) {
      // The tag is taken from the view passed in and is later compared as it is, with no trimming
      // or conversion, against the expected string in the chosen case.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag fails here with its own message before any case runs. Without this check the
        // case would raise the invalid-tag error with "Received: null" instead.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per lookup method
      switch((localizedLayoutId - 1) / 50) {
        // Numbers 1 to 50 give group 0: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Numbers 51 to 55 give group 1. With 55 layouts no further group exists, so the switch
        // has no default.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only when the layout is not registered here. A registered layout always returns from
    // a case or throws, because each group method covers every number it is sent.
    return null;
  }

  /**
   * Multi-root overload. It returns null when views is null or empty and reads a tag only from the
   * first view. For a registered layout it still throws if that tag is missing, but every path
   * that does not throw returns null. So this mapper builds no binding from several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup and positive-number test as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Unregistered layouts, and registered ones whose first view has a tag, both end here.
    return null;
  }

  /**
   * Reverses the binding lookup, turning a view's tag string back into its R.layout id through
   * InnerLayoutIdLookup. It returns 0 for a null tag or for a string not in the map, such as a tag
   * with a suffix other than "_0", so callers must treat 0 as not found.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first, so a null tag never reaches the map and never triggers loading of the holder
    // class.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys loads InnerLayoutIdLookup. Its 55 entries are therefore built on the
    // first call with a non-null tag, not when this mapper loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so a missing entry gives 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable number to its name through InnerBrLookup. Only 0 and 1 are known, and
   * any other number gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // There is no fallback or exception: the null for an unknown number goes straight back to the
    // caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers this one depends on. Each call builds a new list holding two new
   * mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the two entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The data-binding library's own base-adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A mapper from a separate package. None of its layouts appear in this class's tables, so
    // lookups for them return null or 0 here.
    result.add(new com.torrarel.paymentsdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable-name table. As a nested static class it is initialized only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 matches the two names put below. Keys are the variable numbers used in
     * binding calls.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // These keys must stay in step with the numbers the bindings use for these names. A mismatch
      // would make convertBrIdToString return the wrong name for a variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Holds the tag-to-layout map read by getLayoutId. Because it is a separate holder class, its 55
   * string entries are built only when that method first needs them.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings checked in the switch cases. Values are R.layout ids, the same
     * ids used as keys of INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Each key must match, character for character, the literal its layout's case compares
      // against. Otherwise getLayoutId and getDataBinder would disagree about the same view: one
      // could accept a tag that the other does not know.
      sKeys.put("layout/activity_address_map_0", fr.valnodor.aoc2.R.layout.activity_address_map);
      sKeys.put("layout/activity_basket_0", fr.valnodor.aoc2.R.layout.activity_basket);
      sKeys.put("layout/activity_basket_codepromos_0", fr.valnodor.aoc2.R.layout.activity_basket_codepromos);
      sKeys.put("layout/activity_basket_offer_conditions_0", fr.valnodor.aoc2.R.layout.activity_basket_offer_conditions);
      sKeys.put("layout/activity_checkout_addresses_0", fr.valnodor.aoc2.R.layout.activity_checkout_addresses);
      sKeys.put("layout/activity_click_and_collect_0", fr.valnodor.aoc2.R.layout.activity_click_and_collect);
      sKeys.put("layout/activity_click_and_collect_searching_0", fr.valnodor.aoc2.R.layout.activity_click_and_collect_searching);
      sKeys.put("layout/activity_collection_point_0", fr.valnodor.aoc2.R.layout.activity_collection_point);
      sKeys.put("layout/activity_collection_point_searching_0", fr.valnodor.aoc2.R.layout.activity_collection_point_searching);
      sKeys.put("layout/activity_cookie_banner_0", fr.valnodor.aoc2.R.layout.activity_cookie_banner);
      sKeys.put("layout/activity_country_picker_0", fr.valnodor.aoc2.R.layout.activity_country_picker);
      sKeys.put("layout/activity_deeplink_0", fr.valnodor.aoc2.R.layout.activity_deeplink);
      sKeys.put("layout/activity_filter_0", fr.valnodor.aoc2.R.layout.activity_filter);
      sKeys.put("layout/activity_filter_brand_criteria_0", fr.valnodor.aoc2.R.layout.activity_filter_brand_criteria);
      sKeys.put("layout/activity_filter_category_criteria_0", fr.valnodor.aoc2.R.layout.activity_filter_category_criteria);
      sKeys.put("layout/activity_filter_price_criteria_0", fr.valnodor.aoc2.R.layout.activity_filter_price_criteria);
      sKeys.put("layout/activity_filter_simple_criteria_0", fr.valnodor.aoc2.R.layout.activity_filter_simple_criteria);
      sKeys.put("layout/activity_home_cards_0", fr.valnodor.aoc2.R.layout.activity_home_cards);
      sKeys.put("layout/activity_home_page_0", fr.valnodor.aoc2.R.layout.activity_home_page);
      sKeys.put("layout/activity_inspiration_0", fr.valnodor.aoc2.R.layout.activity_inspiration);
      sKeys.put("layout/activity_klarna_0", fr.valnodor.aoc2.R.layout.activity_klarna);
      sKeys.put("layout/activity_location_list_selector_0", fr.valnodor.aoc2.R.layout.activity_location_list_selector);
      sKeys.put("layout/activity_my_offers_0", fr.valnodor.aoc2.R.layout.activity_my_offers);
      sKeys.put("layout/activity_onboarding_0", fr.valnodor.aoc2.R.layout.activity_onboarding);
      sKeys.put("layout/activity_preferred_brand_0", fr.valnodor.aoc2.R.layout.activity_preferred_brand);
      sKeys.put("layout/activity_product_details_0", fr.valnodor.aoc2.R.layout.activity_product_details);
      sKeys.put("layout/activity_product_set_0", fr.valnodor.aoc2.R.layout.activity_product_set);
      sKeys.put("layout/activity_products_list_0", fr.valnodor.aoc2.R.layout.activity_products_list);
      sKeys.put("layout/activity_promo_banner_details_0", fr.valnodor.aoc2.R.layout.activity_promo_banner_details);
      sKeys.put("layout/activity_share_wishlist_0", fr.valnodor.aoc2.R.layout.activity_share_wishlist);
      sKeys.put("layout/activity_shop_0", fr.valnodor.aoc2.R.layout.activity_shop);
      sKeys.put("layout/activity_splash_0", fr.valnodor.aoc2.R.layout.activity_splash);
      sKeys.put("layout/activity_store_0", fr.valnodor.aoc2.R.layout.activity_store);
      sKeys.put("layout/activity_store_details_0", fr.valnodor.aoc2.R.layout.activity_store_details);
      sKeys.put("layout/activity_store_searching_0", fr.valnodor.aoc2.R.layout.activity_store_searching);
      sKeys.put("layout/activity_sub_categories_0", fr.valnodor.aoc2.R.layout.activity_sub_categories);
      sKeys.put("layout/activity_wishlist_products_0", fr.valnodor.aoc2.R.layout.activity_wishlist_products);
      sKeys.put("layout/custom_black_toolbar_black_0", fr.valnodor.aoc2.R.layout.custom_black_toolbar_black);
      sKeys.put("layout/custom_filter_criteria_toolbar_0", fr.valnodor.aoc2.R.layout.custom_filter_criteria_toolbar);
      sKeys.put("layout/custom_filter_toolbar_0", fr.valnodor.aoc2.R.layout.custom_filter_toolbar);
      sKeys.put("layout/custom_packstation_point_item_view_0", fr.valnodor.aoc2.R.layout.custom_packstation_point_item_view);
      sKeys.put("layout/custom_relay_point_item_view_0", fr.valnodor.aoc2.R.layout.custom_relay_point_item_view);
      sKeys.put("layout/custom_text_schedule_view_0", fr.valnodor.aoc2.R.layout.custom_text_schedule_view);
      sKeys.put("layout/custom_transparent_toolbar_0", fr.valnodor.aoc2.R.layout.custom_transparent_toolbar);
      sKeys.put("layout/custom_white_toolbar_no_icons_0", fr.valnodor.aoc2.R.layout.custom_white_toolbar_no_icons);
      sKeys.put("layout/custom_white_toolbar_text_end_0", fr.valnodor.aoc2.R.layout.custom_white_toolbar_text_end);
      sKeys.put("layout/dsp1_activity_0", fr.valnodor.aoc2.R.layout.dsp1_activity);
      sKeys.put("layout/fragment_basket_filled_0", fr.valnodor.aoc2.R.layout.fragment_basket_filled);
      sKeys.put("layout/fragment_collection_point_list_0", fr.valnodor.aoc2.R.layout.fragment_collection_point_list);
      sKeys.put("layout/fragment_collection_point_map_0", fr.valnodor.aoc2.R.layout.fragment_collection_point_map);
      sKeys.put("layout/hybrid_cardinal_webview_activity_0", fr.valnodor.aoc2.R.layout.hybrid_cardinal_webview_activity);
      sKeys.put("layout/launcher_layout_0", fr.valnodor.aoc2.R.layout.launcher_layout);
      sKeys.put("layout/main_white_toolbar_0", fr.valnodor.aoc2.R.layout.main_white_toolbar);
      sKeys.put("layout/paypal_webview_activity_0", fr.valnodor.aoc2.R.layout.paypal_webview_activity);
      // This is the last of 55 entries, one per layout constant. A layout added elsewhere but left
      // out of this map would still bind through getDataBinder, while getLayoutId would return 0
      // for its tag.
      sKeys.put("layout/rn_activity_purchase_history_0", fr.valnodor.aoc2.R.layout.rn_activity_purchase_history);
    }
  }
}
