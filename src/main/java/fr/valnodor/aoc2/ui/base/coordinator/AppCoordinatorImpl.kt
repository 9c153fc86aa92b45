/*
 * Maps string route keys to the Android activities they open, and offers one helper per user
 * action that turns a screen request into a call on the inherited push and pop primitives. The
 * init block registers every route, using either ActivityParams or ActivityParamsSingleTop, and
 * some entries carry a tracking JSON string with "pageID" and "template" keys. Most helpers build
 * a JSON parameter string with Gson and then pick a key. They either push on top of the current
 * screen or replace it, and the choice usually depends on a flag or on the calling activity's
 * type. Screens that need a logged-in user go through a login gate. The gate holds the target in
 * nextScreenData until consumeNextScreenData takes it. Feature flags read from the injected shared
 * preferences decide between the new and old home and checkout screens.
 */
package fr.valnodor.aoc2.ui.base.coordinator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import fr.valnodor.aoc2.data.accountsettings.addressesettings.local.LocationParams
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.RNUserAddress
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.RNUserAddressData
import fr.valnodor.aoc2.data.brands.local.LocalBrand
import fr.valnodor.aoc2.data.categories.local.LocalCategory
import fr.valnodor.aoc2.data.model.categories.BaseCategory
import fr.valnodor.aoc2.data.productsdetails.local.LocalFullProductDetails
import fr.valnodor.aoc2.data.productsdetails.local.LocalPromotionBanner
import fr.valnodor.aoc2.data.productsdetails.local.OtherInformationSection
import fr.valnodor.aoc2.data.productsdetails.local.RNNotifyMeData
import fr.valnodor.aoc2.data.productsdetails.local.RNReviewsInitialData
import fr.valnodor.aoc2.data.productslist.local.ProductListInfo
import fr.valnodor.aoc2.data.productslist.remote.ProductParentInfo
import fr.valnodor.aoc2.data.profile.InternalBrowserData
import fr.valnodor.aoc2.data.profile.NextScreenData
import fr.valnodor.aoc2.data.subcategories.local.LocalSubCategory
import fr.valnodor.aoc2.data.suggestionsearch.local.LocalBrandSuggestion
import fr.valnodor.aoc2.data.suggestionsearch.local.LocalCategorySuggestion
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.account.login.LoginActivity
import fr.valnodor.aoc2.ui.account.phonevalidation.RNAccountPhoneValidationActivity
import fr.valnodor.aoc2.ui.account.register.withoutcard.RNRegisterWithoutCardActivity
import fr.valnodor.aoc2.ui.account.resetpassword.ResetPasswordActivity
import fr.valnodor.aoc2.ui.accountsettings.RNAccountSettingsCoordinatorImpl
import fr.valnodor.aoc2.ui.accountsettings.addressesettings.addresseslist.RNAddressesListActivity
import fr.valnodor.aoc2.ui.accountsettings.addressesettings.adressesform.RNAddressFormActivity
import fr.valnodor.aoc2.ui.accountsettings.addressesettings.locationslist.LocationListSelectorActivity
import fr.valnodor.aoc2.ui.accountsettings.communicationsettings.RNCommunicationSettingsActivity
import fr.valnodor.aoc2.ui.accountsettings.creditCardsSettings.RNCreditCardsSettingsActivity
import fr.valnodor.aoc2.ui.accountsettings.main.RNAccountSettingsActivity
import fr.valnodor.aoc2.ui.accountsettings.profilesettings.RNProfileSettingsActivity
import fr.valnodor.aoc2.ui.adventCalendar.RNAdventCalendarActivity
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel
import fr.valnodor.aoc2.ui.base.activity.ShowNavBar
import fr.valnodor.aoc2.ui.basket.basketofferconditions.BasketOfferConditionsActivity
import fr.valnodor.aoc2.ui.basket.main.BasketDetailActivity
import fr.valnodor.aoc2.ui.booking.BookingActivity
import fr.valnodor.aoc2.ui.clickandcollect.main.ClickAndCollectActivity
import fr.valnodor.aoc2.ui.cookiebanner.CookieBannerActivity
import fr.valnodor.aoc2.ui.countrypicker.CountryPickerActivity
import fr.valnodor.aoc2.ui.creditcards.CreditCardsActivity
import fr.valnodor.aoc2.ui.deeplink.DeepLinkActivity
import fr.valnodor.aoc2.ui.homecards.main.HomeCardsActivity
import fr.valnodor.aoc2.ui.homecards.main.HomePageActivity
import fr.valnodor.aoc2.ui.inspiration.main.InspirationActivity
import fr.valnodor.aoc2.ui.internalbrowser.InternalBrowserActivity
import fr.valnodor.aoc2.ui.loyaltyprogram.main.RNLoyaltyProgramActivity
import fr.valnodor.aoc2.ui.loyaltyprogramgdpr.RNLoyaltyProgramGdprActivity
import fr.valnodor.aoc2.ui.newaddress.addressform.AddressFormActivity
import fr.valnodor.aoc2.ui.newcheckout.CheckoutActivity
import fr.valnodor.aoc2.ui.oldcheckout.giftcards.GiftCardBarCodeScannerActivity
import fr.valnodor.aoc2.ui.oldcheckout.giftwrap.RNGiftWrapActivity
import fr.valnodor.aoc2.ui.oldcheckout.main.RNMainCheckoutActivity
import fr.valnodor.aoc2.ui.oldcheckout.paymentmethods.RNPaymentMethodsActivity
import fr.valnodor.aoc2.ui.oldcheckout.samples.RNSamplesActivity
import fr.valnodor.aoc2.ui.oldcheckout.shippingaddresses.RNShippingAddressesActivity
import fr.valnodor.aoc2.ui.oldcheckout.shippingmethods.RNShippingMethodsActivity
import fr.valnodor.aoc2.ui.onboarding.OnboardingActivity
import fr.valnodor.aoc2.ui.onboarding.countryselector.RNCountrySelectorActivity
import fr.valnodor.aoc2.ui.onboarding.countryselector.RNCountrySelectorActivityViewModelImpl
import fr.valnodor.aoc2.ui.onboarding.languageselector.RNLanguageSelectorActivity
import fr.valnodor.aoc2.ui.onboarding.languageselector.RNLanguageSelectorActivityViewModelImpl
import fr.valnodor.aoc2.ui.onboarding.localeselector.RNLocaleSelectorActivity
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsActivity
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsImageFullScreenActivity
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsInfo
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsSimpleTextActivity
import fr.valnodor.aoc2.ui.productdetails.engravingoptions.RNProductEngravingOptionsActivity
import fr.valnodor.aoc2.ui.productdetails.notifyme.RNProductNotifyMeActivity
import fr.valnodor.aoc2.ui.productdetails.productreviews.RNProductReviewsActivity
import fr.valnodor.aoc2.ui.productdetails.productreviews.RNProductWriteReviewActivity
import fr.valnodor.aoc2.ui.productdetails.productset.ProductSetActivity
import fr.valnodor.aoc2.ui.productslist.ActivityAffinity
import fr.valnodor.aoc2.ui.productslist.ProductsListActivity
import fr.valnodor.aoc2.ui.productslist.filter.FilterActivity
import fr.valnodor.aoc2.ui.productslist.filter.filterbrandcriteria.FilterBrandCriteriaActivity
import fr.valnodor.aoc2.ui.productslist.filter.filtercategorycriteria.FilterCategoryCriteriaActivity
import fr.valnodor.aoc2.ui.productslist.filter.filterpricecriteria.FilterPriceCriteriaActivity
import fr.valnodor.aoc2.ui.productslist.filter.filtersimplecriteria.FilterSimpleCriteriaActivity
import fr.valnodor.aoc2.ui.profile.RNProfileCoordinatorImpl
import fr.valnodor.aoc2.ui.profile.gdprpoints.RnGDPRPointsActivity
import fr.valnodor.aoc2.ui.profile.main.RNProfileActivity
import fr.valnodor.aoc2.ui.promobannerdetail.PromoBannerDetailsActivity
import fr.valnodor.aoc2.ui.purchaseHistory.main.RNPurchaseHistoryActivity
import fr.valnodor.aoc2.ui.purchaseHistory.orderDetails.RNOrderDetailsActivity
import fr.valnodor.aoc2.ui.rnenvironment.RNEnvironmentSelectorActivity
import fr.valnodor.aoc2.ui.shop.main.ShopActivity
import fr.valnodor.aoc2.ui.shop.main.bysubcategories.SubCategoriesActivity
import fr.valnodor.aoc2.ui.splash.SplashActivity
import fr.valnodor.aoc2.ui.store.details.StoreDetailsActivity
import fr.valnodor.aoc2.ui.store.main.FromScreen
import fr.valnodor.aoc2.ui.store.main.StoreActivity
import fr.valnodor.aoc2.ui.store.main.storeservices.RNServiceDetailsActivity
import fr.valnodor.aoc2.ui.wishlist.main.WishlistActivity
import fr.valnodor.aoc2.utils.SerializationSecondaryExclusionStrategy
import fr.valnodor.aoc2.utils.tracking.treestructure.CategoryEnvTemplate

import org.koin.java.KoinJavaComponent

/**
 * Store values to navigate from an activity to another.
 * This coordinator handles navigation involving a change of the top level Activity.
 */
open class AppCoordinatorImpl : BaseCoordinatorImpl(), AppCoordinator {

    /**
     * Holds the one screen that is waiting for login or sign-up to finish. It is set only by
     * setNextScreenData and cleared by consumeNextScreenData, and it stays null when no redirect
     * is pending.
     */
    @JvmField
    protected var nextScreenData: NextScreenData? = null
    /**
     * The Koin lookup is resolved at construction because .value is read at once.
     * Aoc2SharedPreferences must therefore be declared in Koin before this coordinator is created.
     * Every later feature-flag check in this class treats a null here as "flag off".
     */
    protected var sharedPreferences: Aoc2SharedPreferences? = KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value
    /**
     * Kotlin runs property initializers and init blocks in the order they are written. This block
     * therefore runs after nextScreenData and sharedPreferences are set, but before gson, which is
     * declared below it. Nothing in here may use gson. If the same key is registered again later
     * in this block, the later registration goes to the same key in the inherited registry.
     */
    init {
        // Each register call binds a route key to the activity class and options used when that
        // key is pushed. startNewHomeCardsJourney later reads and rewrites these entries by key
        // through registry.
        register(
            DEEP_LINK, ActivityParams(
                DeepLinkActivity::class.java,
                false
            )
        )

        // SHOP is registered as single-top. gotoShop either pushes it or replaces the current
        // screen with it, depending on the caller's activity type.
        register(
            SHOP, ActivityParamsSingleTop(ShopActivity::class.java)
        )

        // gotoLocationList opens this route with a JSON object that has a single "locations"
        // entry.
        register(
            LOCATION_LIST, ActivityParams(
                LocationListSelectorActivity::class.java,
                589
            )
        )
        // STORE is reached only through gotoStore, which uses the same push-or-replace rule as
        // SHOP.
        register(
            STORE, ActivityParamsSingleTop(
            StoreActivity::class.java
            )
        )

        // The third argument is INSPIRATION_TRACKING_PARAMS, a ready-made JSON string stored with
        // the route. It is not built at call time.
        register(
            INSPIRATION, ActivityParamsSingleTop(
            InspirationActivity::class.java,
            null,
            INSPIRATION_TRACKING_PARAMS
            )
        )

        // The old and new checkout share the same tracking string. goToMainCheckout and
        // goToRNMainCheckoutScreen choose between these two literal keys using
        // isEnableNewCheckout.
        register(
            "checkout.steps",
            ActivityParams(
                RNMainCheckoutActivity::class.java,
                MAIN_CHECKOUT_SCREEN_TRACKING_PARAMS
            )
        )

        // This literal must match, character for character, the string used in goToMainCheckout
        // and goToRNMainCheckoutScreen. Otherwise the new checkout route would not be found.
        register(
            "new.checkout.steps",
            ActivityParams(
                CheckoutActivity::class.java,
                MAIN_CHECKOUT_SCREEN_TRACKING_PARAMS
            )
        )

        // gotoCreditCards pushes this key with the raw basketId string as its parameter, not JSON.
        register(
            "credit.cards.steps", ActivityParams(
                CreditCardsActivity::class.java
            )
        )

        // PROFILE is pushed or swapped in by gotoProfile, which onBoardingLoginSuccess also uses.
        register(
            PROFILE, ActivityParamsSingleTop(
            RNProfileActivity::class.java,
            null,
            PROFILE_TRACKING_PARAMS
            )
        )

        // HOME_PAGE and HOME_CARDS share one tracking string. gotoHomeCard and
        // startNewHomeCardsJourney pick HOME_PAGE only when isNewHomeEnabled is true.
        register(
            HOME_PAGE, ActivityParamsSingleTop(
                HomePageActivity::class.java,
                false,
                HOME_CARDS_TRACKING_PARAMS
            )
        )

        // startNewHomeCardsJourney may later rewrite the flags on this registered entry. The entry
        // seen here is therefore not always how HOME_CARDS is launched.
        register(
            HOME_CARDS, ActivityParamsSingleTop(
            HomeCardsActivity::class.java,
            false,
            HOME_CARDS_TRACKING_PARAMS
        ))

        // WishlistActivity is also registered under RN_WISH_LIST_ACTIVITY_KEY, without single-top.
        // gotoWishList uses only this WISHLIST key.
        register(
            WISHLIST,
            ActivityParamsSingleTop(
                WishlistActivity::class.java,
                null,
                WISHLIST_TRACKING_PARAMS
            )
        )

        // goToEnvironmentSelector pushes this key and then finishes the calling screen.
        register(ENVIRONMENT_SELECTOR, ActivityParams(
            RNEnvironmentSelectorActivity::class.java,
           false))

        // gotoSplash decides whether the current screen is replaced or kept underneath.
        register(SPLASH, ActivityParams(
            SplashActivity::class.java,
            false)
        )

        // ONBOARDING is reached through gotoOnboarding, which always replaces the current screen.
        register(ONBOARDING,
            ActivityParamsSingleTop(
                OnboardingActivity::class.java,
                false,
                ONBOARDING_TRACKING_PARAMS
            )
        )

        // gotoCookieBanner sends {"fromSplash":true} or {"fromSplash":false}, and replaces the
        // current screen only in the first case.
        register(
            COOKIE_BANNER,
            ActivityParamsSingleTop(
                CookieBannerActivity::class.java,
                false
            )
        )

        // gotoBasket pushes this key with no parameters.
        register(
            BASKET,
            ActivityParamsSingleTop(BasketDetailActivity::class.java)
        )

        // goToProductDetails serializes a ProductDetailsInfo for this route.
        register(
            PRODUCTS_DETAILS_ACTIVITY_KEY,
            ActivityParams(ProductDetailsActivity::class.java)
        )


        // goToProductSet passes the bare product id here, not a JSON object.
        register(
            PRODUCTS_SET_ACTIVITY_KEY,
            ActivityParams(ProductSetActivity::class.java)
        )

        // onConnectionClicked pushes LOGIN with the string "onboarding" (ONBOARDING) as its
        // parameter.
        register(LOGIN,
            ActivityParams(
                LoginActivity::class.java,
                123,
                LOGIN_TRACKING_PARAMS
            )
        )


        // gotoStoreDetails always sends storeId, storeName and fromScreen, with nulls replaced by
        // empty strings.
        register(
            STORE_DETAILS_ACTIVITY_KEY,
            ActivityParams(StoreDetailsActivity::class.java)
        )

        // The key constant is private to the companion, so only code in this class can push this
        // route.
        register(
            RN_PRODUCT_NOTIFY_ME_ACTIVITY_KEY,
            ActivityParams(RNProductNotifyMeActivity::class.java)
        )
        // onCategoryWithSubCategoriesSelected sends a serialized BaseCategory here.
        register(
            SUB_CATEGORIES_ACTIVITY_KEY, ActivityParams(
                SubCategoriesActivity::class.java
            )
        )
        // Product lists are opened from several entry points: top category, sub-category, category
        // suggestion, brand and free-text search. Each one builds a ProductListInfo with
        // ActivityAffinity.Shop.
        register(
            PRODUCTS_LIST_ACTIVITY_KEY,
            ActivityParams(ProductsListActivity::class.java)
        )
        // onProductDetailsImageClicked passes the image URL string as the raw parameter.
        register(
            PRODUCTS_DETAILS_IMAGE_FULLSCREEN_ACTIVITY_KEY,
            ActivityParams(
                ProductDetailsImageFullScreenActivity::class.java
            )
        )
        // goToSimpleTextActivity sends a serialized OtherInformationSection.
        register(
            PRODUCTS_DETAILS_SIMPLE_TEXT_ACTIVITY_KEY,
            ActivityParams(
                ProductDetailsSimpleTextActivity::class.java
            )
        )
        // onReviewsClicked serializes RNReviewsInitialData and pushes it here through
        // goToRNReviewsScreen.
        register(
            RN_PRODUCTS_REVIEWS_ACTIVITY_KEY,
            ActivityParams(
                RNProductReviewsActivity::class.java
            )
        )

        // onProductEngravingOptionsClicked serializes the product with a separate Gson that has an
        // exclusion strategy.
        register(
            RN_PRODUCT_ENGRAVING__OPTIONS_ACTIVITY_KEY,
            ActivityParams(
                RNProductEngravingOptionsActivity::class.java
            )
        )

        // Unlike the criteria screens below, the filter screen is registered as single-top. Three
        // helpers push it again with a new categoryId map, or with null.
        register(
            FILTER_ACTIVITY_KEY,
            ActivityParamsSingleTop(FilterActivity::class.java)
        )

        // goToRNWriteReviewScreen forwards its string parameter unchanged.
        register(
            RN_PRODUCTS_WRITE_REVIEW_ACTIVITY_KEY,
            ActivityParams(
                RNProductWriteReviewActivity::class.java
            )
        )

        // The brand, price, notes and category criteria routes all receive a JSON map keyed by
        // FILTER_CRITERIA_ACTIVITY_TITLE. Notes and category also receive
        // FILTER_CRITERIA_ACTIVITY_ID.
        register(
            FILTER_BRAND_CRITERIA_ACTIVITY_KEY,
            ActivityParams(FilterBrandCriteriaActivity::class.java)
        )

        register(
            FILTER_PRICE_CRITERIA_ACTIVITY_KEY,
            ActivityParams(FilterPriceCriteriaActivity::class.java)
        )

        register(
            FILTER_NOTES_CRITERIA_ACTIVITY_KEY,
            ActivityParams(FilterSimpleCriteriaActivity::class.java)
        )

        register(
            FILTER_CATEGORY_CRITERIA_ACTIVITY_KEY,
            ActivityParams(FilterCategoryCriteriaActivity::class.java)
        )

        // onChooseDeliveryStoreClicked opens this route with variantId and with
        // isLaunchedFromCheckout set to false.
        register(
            CLICK_AND_COLLECT_ACTIVITY_KEY,
            ActivityParams(ClickAndCollectActivity::class.java,
            234
            )
        )

        // onCategoryForLandingPageSelected and onMarketingBannerWithUrlClicked open
        // InternalBrowserActivity through this key. They send a serialized InternalBrowserData.
        register(
            SHOP_INTERNAL_BROWSER_KEY,
            ActivityParams(InternalBrowserActivity::class.java)
        )


        // Literal keys such as this one are only matched as exact strings. They are reachable by
        // name through pushReactNativeRoute, so renaming one changes which route name the caller
        // must send.
        register(
            "account.registerWithoutCard",
            ActivityParams(RNRegisterWithoutCardActivity::class.java)
        )

        // The checkout sub-step routes below are also plain literals. Only the payment methods
        // step stores a tracking string.
        register(
            "checkout.shippingMethods",
            ActivityParams(RNShippingMethodsActivity::class.java)
        )

        register(
            "checkout.shippingAddress.addresses",
            ActivityParams(RNShippingAddressesActivity::class.java)
        )



        // PAYMENT_METHODS_SCREEN_TRACKING_PARAMS is stored with the route, so every push of this
        // key carries the same page identifiers.
        register(
            "checkout.paymentMethods",
            ActivityParams(RNPaymentMethodsActivity::class.java,
                PAYMENT_METHODS_SCREEN_TRACKING_PARAMS
            )
        )

        register(
            "checkout.giftWraps",
            ActivityParams(RNGiftWrapActivity::class.java)
        )

        register(
            "checkout.samples",
            ActivityParams(RNSamplesActivity::class.java)
        )

        // These keys are defined in the companions of RNProfileCoordinatorImpl and
        // RNAccountSettingsCoordinatorImpl. Registering them here makes those routes resolvable
        // through this coordinator as well.
        register(
            RNProfileCoordinatorImpl.ACCOUNT_SETTINGS,
            ActivityParams(RNAccountSettingsActivity::class.java)
        )

        register(
            RNAccountSettingsCoordinatorImpl.ACCOUNT_SETTINGS_PROFILE,
            ActivityParams(RNProfileSettingsActivity::class.java)
        )

        register(
            RNAccountSettingsCoordinatorImpl.ACCOUNT_SETTINGS_COMMUNICATIONS,
            ActivityParams(RNCommunicationSettingsActivity::class.java)
        )

        register(
            RNAccountSettingsCoordinatorImpl.ACCOUNT_SETTINGS_ADDRESSES_LIST,
            ActivityParams(RNAddressesListActivity::class.java)
        )

        register(
            RNAccountSettingsCoordinatorImpl.ACCOUNT_SETTINGS_CREDIT_CARDS,
            ActivityParams(RNCreditCardsSettingsActivity::class.java)
        )

        register(
            RNProfileCoordinatorImpl.PURCHASE_HISTORY_ACTIVITY_KEY,
            ActivityParams(RNPurchaseHistoryActivity::class.java)
        )

        // This is the second registration of WishlistActivity, under the key "account.wishlist",
        // as plain ActivityParams.
        register(
            RN_WISH_LIST_ACTIVITY_KEY,
            ActivityParams(WishlistActivity::class.java)
        )

        register(
            RNProfileCoordinatorImpl.LOYALTY_PROGRAM_ACTIVITY_KEY,
            ActivityParams(RNLoyaltyProgramActivity::class.java)
        )

        // "serviceDetailsActivity" and "account.history.order.detail" appear only as literals
        // here. Callers must use the same spelling.
        register(
            "serviceDetailsActivity",
            ActivityParams(RNServiceDetailsActivity::class.java)
        )

        register(
            "account.history.order.detail",
            ActivityParams(RNOrderDetailsActivity::class.java)
        )

        register(
            SHOP_INTERNAL_BROWSER_KEY,
            ActivityParams(InternalBrowserActivity::class.java)
        )

        // This route is also only a literal and has no helper in this class.
        register(
            "basket.offer.conditions",
            ActivityParams(BasketOfferConditionsActivity::class.java)
        )

        // The GDPR route is registered with RN_ACCOUNT_GDPR_KEY_TRACKING_PARAMS.
        // requestLoginAndRedirectToGDPRScreen pushes this key directly or after login.
        register(
            RN_ACCOUNT_GDPR_KEY,
            ActivityParams(RNLoyaltyProgramGdprActivity::class.java,
                RN_ACCOUNT_GDPR_KEY_TRACKING_PARAMS
            )
        )

        // goToLoyaltyProgramGdprScreen pushes this key with a serialized RNUserAddressData.
        register(
            RN_ACCOUNT_GDPR_KEY_FOR_REQUEST,
            ActivityParams(RNLoyaltyProgramGdprActivity::class.java, 987,
                RN_ACCOUNT_GDPR_KEY_FOR_REQUEST_TRACKING_PARAMS
            )
        )

        // startGiftCardScannerActivity pushes this key with no parameters.
        register(
            GIFT_CARD_BAR_CODE_SCANNER_KEY,
            ActivityParams(GiftCardBarCodeScannerActivity::class.java, 482)
        )

        // onPromoBannerClicked sends the serialized LocalPromotionBanner, which may be null.
        register(
            PROMO_BANNER_DETAILS_KEY,
            ActivityParams(PromoBannerDetailsActivity::class.java)
        )

        // Several helpers push INTERNAL_BROWSER_KEY with InternalBrowserData JSON: legal mentions,
        // card URL and openInternalBrowserWithParams. OFFERS_MISSION opens the same activity under
        // another key.
        register(
            INTERNAL_BROWSER_KEY,
            ActivityParams(InternalBrowserActivity::class.java)
        )

        register(
            OFFERS_MISSION,
            ActivityParams(InternalBrowserActivity::class.java)
        )

        // goToBookingScreen always pushes this key with the caller's parameter string.
        register(
            BOOKING_KEY,
            ActivityParams(BookingActivity::class.java)
        )

        register(
            RN_LOYALTY_GDPR_POINT_KEY,
            ActivityParams(RnGDPRPointsActivity::class.java)
        )

        // onAddressFormClicked opens this form with a "scope" and an "address" entry.
        register(
            ACCOUNT_SETTINGS_ADDRESS_FORM,
            ActivityParams(RNAddressFormActivity::class.java)
        )
        // onLocaleConfigClicked pushes the locale selector. Its country and language sub-screens
        // are closed through onCountrySelectorFinished and onLanguagesSelectorFinished.
        register(
            ACCOUNT_SETTINGS_LOCALE_SELECTOR,
            ActivityParams(RNLocaleSelectorActivity::class.java)
        )
        register(
            ACCOUNT_SETTINGS_LOCALE_SELECTOR_COUNTRY,
            ActivityParams(RNCountrySelectorActivity::class.java)
        )
        register(
            ACCOUNT_SETTINGS_LOCALE_SELECTOR_LANGUAGE,
            ActivityParams(RNLanguageSelectorActivity::class.java)
        )
        // gotoAdventCalendar pushes this key with no parameters.
        register(
            ADVENT_CALENDAR_SCREEN,
            ActivityParams(RNAdventCalendarActivity::class.java)
        )

        register(
            ACCOUNT_PHONE_VALIDATION,
            ActivityParams(RNAccountPhoneValidationActivity::class.java, 900)
        )

        // The reset-password and country-picker routes are plain registrations. gotoCountryPicker
        // decides whether COUNTRY_PICKER is pushed or swapped in.
        register(
            RESET_PASSWORD_ACTIVITY,
            ActivityParams(ResetPasswordActivity::class.java)
        )

        register(
            COUNTRY_PICKER,
            ActivityParams(CountryPickerActivity::class.java)
        )

        // This is the last registration and the only use of NEW_CHECKOUT_ADDRESS_FORM in this
        // class.
        register(
            NEW_CHECKOUT_ADDRESS_FORM,
            ActivityParams(AddressFormActivity::class.java)
        )
    }

    /**
     * The shared serializer used by most helpers to turn maps and data objects into the parameter
     * string. It is created after the init block has finished.
     */
    @JvmField
    protected var gson: Gson = Gson()

    /**
     * The route name is passed straight through as a registry key. It must equal one of the
     * strings registered in init or in a subclass.
     */
    override fun pushReactNativeRoute(routeName: String?, params: String?) {
        pushNewActivity(routeName,params)
    }

    /**
     * Replaces any earlier pending target, so only the most recent gated request survives.
     */
    private fun setNextScreenData(nextScreenName: String?, nextScreenParams: String?) {
        nextScreenData = NextScreenData(nextScreenName, nextScreenParams)
    }

    /**
     * Hands back a copy of the pending target and clears the field before returning. A second call
     * returns null until a new gated request stores another target. Example: after
     * requestLoginAndRedirectToNextScreen(false, "basket", null), the first call returns
     * ("basket", null) and the next call returns null.
     */
    override fun consumeNextScreenData(): NextScreenData? {
        val nextScreenDataReturn = nextScreenData?.let {
            NextScreenData(it.name, it.params)
        }
        nextScreenData = null
        return nextScreenDataReturn
    }

    /**
     * A logged-in user goes straight to the target. Otherwise the target is saved first and login
     * is requested second, so the saved target is already present when the login flow asks for it.
     */
    override fun requestLoginAndRedirectToNextScreen(isUserLoggedIn: Boolean, nextScreenName: String, nextScreenParams: String?) {
        if (isUserLoggedIn)
            pushNewActivity(nextScreenName, nextScreenParams)
        else {
            setNextScreenData(nextScreenName, nextScreenParams)
            onUserLoginRequested()
        }
    }

    /**
     * Same gate as the login variant. The difference is that the pending target is followed by a
     * sign-up request instead of a login request.
     */
    override fun requestSignUpAndRedirectToNextScreen(isUserLoggedIn: Boolean, nextScreenName: String, nextScreenParams: String) {
        if (isUserLoggedIn)
            pushNewActivity(nextScreenName, nextScreenParams)
        else {
            setNextScreenData(nextScreenName, nextScreenParams)
            onUserSignUpRequested()
        }
    }

    /**
     * The target is fixed to RN_ACCOUNT_GDPR_KEY, and that same key is also passed to
     * onUserLoginRequested along with the saved target.
     */
    override fun requestLoginAndRedirectToGDPRScreen(isUserLoggedIn: Boolean, nextScreenParams: String?) {
        if (isUserLoggedIn)
            pushNewActivity(RN_ACCOUNT_GDPR_KEY, nextScreenParams)
        else {
            setNextScreenData(RN_ACCOUNT_GDPR_KEY, nextScreenParams)
            onUserLoginRequested(RN_ACCOUNT_GDPR_KEY)
        }
    }

    override fun goToBookingScreen(isUserLoggedIn: Boolean, nextScreenParams: String) {
        pushNewActivity(BOOKING_KEY, nextScreenParams)
    }

    /**
     * The same {"fromSplash": ...} payload goes in both branches. Only the navigation mode
     * changes: coming from splash replaces the current screen, while any other caller keeps its
     * screen under the banner.
     */
    override fun gotoCookieBanner(viewModel: BaseActivityViewModel, fromSplash: Boolean) {
        val map = hashMapOf<String, Any>()
        map["fromSplash"] = fromSplash
        if (fromSplash)
            popCurrentAndPushNewActivity(viewModel, COOKIE_BANNER, gson.toJson(map))
        else
            pushNewActivity(COOKIE_BANNER, gson.toJson(map))
    }

    /**
     * shouldPopCurrentActivity chooses between replacing the current screen with the splash and
     * stacking the splash on top of it.
     */
    override fun gotoSplash(viewModel: BaseActivityViewModel, shouldPopCurrentActivity: Boolean) {
        if (shouldPopCurrentActivity)
            popCurrentAndPushNewActivity(viewModel, SPLASH)
        else
            pushNewActivity(SPLASH)
    }

    /**
     * Only a caller from FROM_RN_PROFILE keeps its screen and passes {"fromScreen": value}. Every
     * other FromScreen replaces the current screen and passes no parameters.
     */
    override fun gotoCountryPicker(viewModel: BaseActivityViewModel, fromScreen: FromScreen) {
        if (fromScreen == FromScreen.FROM_RN_PROFILE) {
            val map = hashMapOf<String, Any>().apply {
                this["fromScreen"] = fromScreen.value
            }
            pushNewActivity(COUNTRY_PICKER, gson.toJson(map))
        } else {
            popCurrentAndPushNewActivity(viewModel, COUNTRY_PICKER)
        }
    }

    /**
     * LocationParams is nested as an object under "locations", not passed as the top-level JSON.
     */
    override fun gotoLocationList(viewModel: BaseActivityViewModel, locationParams: LocationParams) {
        val map = hashMapOf<String, Any>()
        map["locations"] = locationParams
        pushNewActivity(LOCATION_LIST, gson.toJson(map))
    }

    /**
     * A null map leaves the parameter null. Otherwise, for example, a map with one key set to true
     * becomes a one-entry JSON object such as {"key":true}. If sharedPreferences is null, nothing
     * is pushed at all. When it is present, the login gate decides whether the chosen checkout
     * opens now or after login.
     */
    override fun goToMainCheckout(expressCheckoutMap: Map<String, Boolean>?) {
        val shouldSkipShippingMethod =   if(expressCheckoutMap != null) {
            gson.toJson(expressCheckoutMap)
        } else null
        sharedPreferences?.let { preferences: Aoc2SharedPreferences ->
            requestLoginAndRedirectToNextScreen(
                preferences.isUserLoggedIn,
                if (preferences.isEnableNewCheckout) "new.checkout.steps" else "checkout.steps",
                shouldSkipShippingMethod
            )
        }
    }


    /**
     * shopType is spliced into the text exactly as given. onEmptyBasketOrderClicked passes
     * "by_categories", which produces {"shopType": by_categories }.
     */
    override fun gotoShop(viewModel: BaseActivityViewModel, activity: Activity, shopType: String) {
        val params = "{\"shopType\": " + shopType +" }"
        // From either home screen the shop is pushed on top, so back returns home. From any other
        // activity, the current screen is replaced.
        if (activity !is HomeCardsActivity && activity !is HomePageActivity)
            popCurrentAndPushNewActivity(viewModel, SHOP,params)
        else
            pushNewActivity(SHOP,params)
    }

    /**
     * storeType is spliced in as written, like shopType in gotoShop. A null activity fails both
     * type checks and takes the replace branch.
     */
    override fun gotoStore(viewModel: BaseActivityViewModel, activity: Activity?, storeType: String) {
        val params = "{\"storeType\": " + storeType +" }"
        if (activity !is HomeCardsActivity && activity !is HomePageActivity)
            popCurrentAndPushNewActivity(viewModel, STORE,params)
        else
            pushNewActivity(STORE,params)
    }

    /**
     * The target is swapped in for the current screen in both branches. A null sharedPreferences
     * makes the comparison false and selects HOME_CARDS. Example: firstTime=true and cardId="c1"
     * produce a JSON object with firstTime true and cardId "c1".
     */
    override fun gotoHomeCard(viewModel: BaseActivityViewModel, firstTime: Boolean, cardId: String) {
        val map = hashMapOf<String, Any>()
        map["firstTime"] = firstTime
        map["cardId"] = cardId
        if(sharedPreferences?.isNewHomeEnabled == true){
            popCurrentAndPushNewActivity(viewModel, HOME_PAGE, gson.toJson(map))
        }else{
            popCurrentAndPushNewActivity(viewModel, HOME_CARDS, gson.toJson(map))
        }
    }


    /**
     * Same choice of home screen as the overload above, with only "firstTime" in the payload.
     */
    override fun gotoHomeCard(viewModel: BaseActivityViewModel, firstTime: Boolean) {
        val map = hashMapOf<String, Any>()
        map["firstTime"] = firstTime
        if(sharedPreferences?.isNewHomeEnabled == true){
            popCurrentAndPushNewActivity(viewModel, HOME_PAGE, gson.toJson(map))
        }else{
        popCurrentAndPushNewActivity(viewModel, HOME_CARDS, gson.toJson(map))
        }
    }


    /**
     * When the chosen home screen is not already in the back stack, its registered entry is given
     * CLEAR_TASK and NEW_TASK before the swap. The home screen then starts as the root of a fresh
     * task. If the screen is already in the back stack, the flags are left as they are.
     */
    override fun startNewHomeCardsJourney(viewModel: BaseActivityViewModel) {
        if(sharedPreferences?.isNewHomeEnabled == true){
            if (!isActivityInBackStack(HOME_PAGE)) {
                registry[HOME_PAGE]?.let {
                    // The flags are written onto the registered entry itself and stored back under
                    // the same key, so they stay on that entry after this call returns.
                    val intentFlags =  Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    it.flags = intentFlags
                    registry[HOME_PAGE] =  it
                }
            }
            popCurrentAndPushNewActivity(viewModel, HOME_PAGE)
        }else{
            if(!isActivityInBackStack(HOME_CARDS)){
               registry[HOME_CARDS]?.let {
                    val intentFlags =  Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    it.flags = intentFlags
                    registry[HOME_CARDS] =  it
                }
            }
            popCurrentAndPushNewActivity(viewModel, HOME_CARDS)
        }
    }

    /**
     * A null view model makes this a no-op.
     */
    fun gotoOnboarding(viewModel: BaseActivityViewModel?) {
        viewModel?.let { popCurrentAndPushNewActivity(it, ONBOARDING) }
    }

    /**
     * Uses the same home-screen test as gotoShop: push from a home screen, replace from anywhere
     * else.
     */
    override fun gotoInspiration(viewModel: BaseActivityViewModel, activity: Activity) {
        if (activity !is HomeCardsActivity && activity !is HomePageActivity)
            popCurrentAndPushNewActivity(viewModel, INSPIRATION)
        else
            pushNewActivity(INSPIRATION)
    }

    /**
     * Both branches pass a serialized ShowNavBar(true). Only the navigation mode depends on the
     * caller's type.
     */
    override fun gotoWishList(viewModel: BaseActivityViewModel, activity: Activity) {
        if (activity !is HomeCardsActivity && activity !is HomePageActivity)
            popCurrentAndPushNewActivity(viewModel, WISHLIST, gson.toJson(ShowNavBar(true)))
        else
            pushNewActivity(WISHLIST, gson.toJson(ShowNavBar(true)))
    }

    /**
     * Reuses gotoShop with the fixed shop type "by_categories", so the home-screen rule of
     * gotoShop applies.
     */
    override fun onEmptyBasketOrderClicked(viewModel: BaseActivityViewModel, activity: Activity) {
        gotoShop(viewModel, activity, "by_categories")
    }

    /**
     * A home screen keeps itself under the profile. Any other activity is replaced by it.
     */
    override fun gotoProfile(viewModel: BaseActivityViewModel, activity: Activity) {
        if (activity !is HomeCardsActivity && activity !is HomePageActivity)
            popCurrentAndPushNewActivity(viewModel, PROFILE)
        else
            pushNewActivity(PROFILE)
    }

    fun gotoBasket() {
        pushNewActivity(BASKET)
    }

    fun gotoAdventCalendar() {
        pushNewActivity(ADVENT_CALENDAR_SCREEN)
    }

    /**
     * Product sets go to the set screen with the bare id, and the origin is dropped. Single
     * products keep their origin in the details payload.
     */
    override fun onProductSelected(productId: String, isProductSet: Boolean, origin: String?) {
        if (isProductSet) {
            goToProductSet(productId)
        } else {
            goToProductDetails(productId, origin)
        }
    }

    /**
     * Scanned products use the fixed origin "product screen".
     */
    override fun onProductScanned(productId: String) {
        goToProductDetails(productId, "product screen")
    }

    /**
     * The second parameter, productId, is stored as origin, and id is stored as productId in
     * ProductDetailsInfo.
     */
    override fun goToProductDetails(id: String, productId: String?) {
        val productDetailsInfo = ProductDetailsInfo(productId = id, origin = productId)
        pushNewActivity(PRODUCTS_DETAILS_ACTIVITY_KEY, gson.toJson(productDetailsInfo))
    }

    override fun goToProductSet(productId: String?) {
        pushNewActivity(PRODUCTS_SET_ACTIVITY_KEY, productId)
    }

    override fun gotoCreditCards(basketId: String) {
        pushNewActivity("credit.cards.steps", basketId)
    }

    /**
     * The parameter is the literal ONBOARDING string, "onboarding", not a JSON object.
     */
    override fun onConnectionClicked() {
        pushNewActivity(LOGIN, ONBOARDING )
    }

    /**
     * titleId is fixed to "legal". A fresh Gson instance does the serialization instead of the
     * shared field.
     */
    override fun onModalLegalMentionsClicked(url: String?) {
        val data = InternalBrowserData(titleId = "legal", url = url)
        pushNewActivity(INTERNAL_BROWSER_KEY, Gson().toJson(data))
    }

    override fun onNotifyMeButtonClicked(rnNotifyMeData: RNNotifyMeData) {
        pushNewActivity(RN_PRODUCT_NOTIFY_ME_ACTIVITY_KEY, gson.toJson(rnNotifyMeData))
    }

    /**
     * The map only accepts non-null values, so missing ids and names are sent as "". Example:
     * storeId=null and storeName="Paris" give storeId "" and storeName "Paris", plus fromScreen's
     * value.
     */
    override fun gotoStoreDetails(storeId: String?, storeName: String?, fromScreen: FromScreen) {
        val map = hashMapOf<String, Any>().apply {
            this["storeId"] = storeId ?: ""
            this["storeName"] = storeName ?: ""
            this["fromScreen"] = fromScreen.value

        }
        pushNewActivity(STORE_DETAILS_ACTIVITY_KEY, gson.toJson(map))
    }

    override fun onBoardingLoginSuccess(viewModel: BaseActivityViewModel, activity: Activity) {
        gotoProfile(viewModel, activity)
    }

    override fun startGiftCardScannerActivity() {
        pushNewActivity(GIFT_CARD_BAR_CODE_SCANNER_KEY)
    }

    /**
     * ACTION_DIAL opens a dialer with the number filled in and does not place the call. The
     * resolveActivity check skips startActivity when no installed app handles the intent, which
     * would otherwise throw ActivityNotFoundException.
     */
    override fun callPhoneNumber(context: Context, phoneNumber: String) {
        val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber))
        if(dialIntent.resolveActivity(context.packageManager) != null)
            context.startActivity(dialIntent)
    }

    /**
     * params is stored as a string, so Gson writes it as an escaped JSON string inside the outer
     * object. Example: {"a":1} is sent as "address":"{\"a\":1}".
     */
    override fun onAddressFormClicked(params: String, fromScreen: FromScreen) {
        val map = HashMap<String, Any>().apply {
            put("scope", fromScreen.value)
            put("address", params)
        }
        pushNewActivity(ACCOUNT_SETTINGS_ADDRESS_FORM, gson.toJson(map))
    }
    override fun onLocaleConfigClicked() {
        pushNewActivity(ACCOUNT_SETTINGS_LOCALE_SELECTOR)
    }

    /**
     * Both selector callbacks only finish the screen that owns the given view model.
     */
    fun onLanguagesSelectorFinished(rnLanguageSelectorActivityViewModelImpl: RNLanguageSelectorActivityViewModelImpl) {
        finishCurrentActivity(rnLanguageSelectorActivityViewModelImpl)
    }

    fun onCountrySelectorFinished(rnCountrySelectorActivityViewModelImpl: RNCountrySelectorActivityViewModelImpl) {
        finishCurrentActivity(rnCountrySelectorActivityViewModelImpl)
    }

    /**
     * Only the url of InternalBrowserData is set. Every other field keeps its default.
     */
    fun onCardWithUrlClicked(cardUrl: String) {
        val data = InternalBrowserData(url = cardUrl)
        val dataJson: String = gson.toJson(data)
        pushNewActivity(INTERNAL_BROWSER_KEY, dataJson)
    }

    /**
     * The address is serialized on its own and stored as a string, and then the whole
     * RNUserAddressData is serialized again. The address therefore arrives double-encoded. A null
     * address leaves that field unset.
     */
    fun goToLoyaltyProgramGdprScreen(address: RNUserAddress?, scope: String) {
        val userInformation = RNUserAddressData()
        userInformation.scope = scope
        if (address != null) {
            userInformation.address = gson.toJson(address)
        }
        pushNewActivity(RN_ACCOUNT_GDPR_KEY_FOR_REQUEST, gson.toJson(userInformation))
    }

    /**
     * Top categories use parentName as both parentName and topCategory, with the TopCategory
     * template.
     */
    override fun onCategorySelected(category: LocalCategory) {
        val productParentInfo = ProductParentInfo (
            parentId = category.id,
            parentName = category.name,
            topCategory = category.name,
            categoryEnvTemplate = CategoryEnvTemplate.TopCategory
        )
        val productListInfo = ProductListInfo (
            productParentInfo = productParentInfo,
            activityAffinity = ActivityAffinity.Shop
        )
        // The category name is interpolated into the tracking text. "Perfume" produces {"pageID":
        // "home Perfume", "template": "top category" }.
        val trackingParams = "{\"pageID\": \"home ${category.name}\", \"template\": \"top category\" }"
        pushNewActivity(PRODUCTS_LIST_ACTIVITY_KEY, gson.toJson(productListInfo), trackingParams)
    }

    /**
     * This opens the category's web link in the shop internal browser instead of a product list.
     * isPdfLoaderEnabled is passed explicitly as null.
     */
    fun onCategoryForLandingPageSelected(category: LocalCategory) {
        val internalBrowserData = InternalBrowserData(
            titleId = "howtovideo",
            url = category.categoryWebViewLink,
            isPdfLoaderEnabled = null
        )
        var trackingParams = "{\"pageID\": \"${category.categoryWebViewLink}\", \"template\": \"top category\" }"
        pushNewActivity(SHOP_INTERNAL_BROWSER_KEY, gson.toJson(internalBrowserData), trackingParams)
    }

    /**
     * The LocalCategory is wrapped in a BaseCategory before serialization, so the sub-category
     * screen receives it under that wrapper's "category" field.
     */
    fun onCategoryWithSubCategoriesSelected(category: LocalCategory) {
        val categoryBase = BaseCategory()
        categoryBase.category = category
        val trackingParams = "{\"pageID\": \"home ${category.name}\", \"template\": \"category\" }"
        pushNewActivity(SUB_CATEGORIES_ACTIVITY_KEY, gson.toJson(categoryBase), trackingParams)
    }

    /**
     * Unlike onCategorySelected, the caller supplies the template. The parent category name is
     * also recorded.
     */
    fun onSubCategorySelected(subCategory: LocalSubCategory, categoryEnvTemplate:CategoryEnvTemplate) {
        val productParentInfo = ProductParentInfo (
            parentId = subCategory.id,
            parentName = subCategory.name,
            topCategory = subCategory.topCategory,
            category = subCategory.parentCategoryName,
            categoryEnvTemplate = categoryEnvTemplate
        )
        val productListInfo = ProductListInfo (
            productParentInfo = productParentInfo,
            activityAffinity = ActivityAffinity.Shop
        )
        val trackingParams = "{\"pageID\": \"home ${subCategory.name}\", \"template\": \"sub category\" }"
        pushNewActivity(PRODUCTS_LIST_ACTIVITY_KEY, gson.toJson(productListInfo), trackingParams)
    }

    /**
     * A null brand leaves both the name and the id null. The tracking text built in
     * goToBrandActivity then reads "home null", because Kotlin writes null into string templates
     * as "null".
     */
    override fun onBrandSelected(brand: LocalBrand?) {
        val productParentInfo = ProductParentInfo (
            parentName = brand?.name,
            brandId = brand?.id
        )
        goToBrandActivity(productParentInfo)
    }

    /**
     * Brand suggestions follow the same path as brands, through goToBrandActivity.
     */
    override fun onBrandSelected(brandSuggestion: LocalBrandSuggestion?) {
        val productParentInfo = ProductParentInfo (
            parentName = brandSuggestion?.name,
            brandId = brandSuggestion?.id
        )
        goToBrandActivity(productParentInfo)
    }

    /**
     * No categoryEnvTemplate or topCategory is set here, unlike the top-category and sub-category
     * paths.
     */
    override fun onCategorySuggestionSelected(categorySuggestion: LocalCategorySuggestion?) {
        val productParentInfo = ProductParentInfo (
            parentId = categorySuggestion?.id,
            parentName = categorySuggestion?.name
        )
        val productListInfo = ProductListInfo (
            productParentInfo = productParentInfo,
            activityAffinity = ActivityAffinity.Shop
        )
        // A null suggestion puts "home null" in the pageID, for the same reason as in
        // onBrandSelected.
        val trackingParams = "{\"pageID\": \"home ${categorySuggestion?.name}\", \"template\": \"category\" }"
        pushNewActivity(PRODUCTS_LIST_ACTIVITY_KEY, gson.toJson(productListInfo), trackingParams)
    }

    /**
     * Relevant-research suggestions and free-text search both end in a term-only product list.
     */
    override fun onRelevantResearchSuggestionClicked(relevantResearch: String?) {
        goToProductListRelatedToQueryTerm(relevantResearch)
    }

    override fun onProductFreeSearch(text: String?) {
        goToProductListRelatedToQueryTerm(text)
    }

    /**
     * Only CATEGORY_ID is put in the payload. The map allows a null value.
     */
    override fun onFilterButtonClicked(categoryId: String?, queryTerm: String?) {
        val map = hashMapOf<String, Any?>().apply {
            this[CATEGORY_ID] = categoryId
        }
        pushNewActivity(FILTER_ACTIVITY_KEY, gson.toJson(map))
    }

    /**
     * The brand and price criteria screens receive only the criteria title.
     */
    override fun onFilterBrandCriteriaSelected(criteriaTitle: String?) {
        val map = hashMapOf<String, Any?>().apply {
            this[FILTER_CRITERIA_ACTIVITY_TITLE] = criteriaTitle
        }
        pushNewActivity(FILTER_BRAND_CRITERIA_ACTIVITY_KEY, gson.toJson(map))
    }

    override fun onFilterPriceCriteriaSelected(criteriaTitle: String?) {
        val map = hashMapOf<String, Any?>().apply {
            this[FILTER_CRITERIA_ACTIVITY_TITLE] = criteriaTitle
        }
        pushNewActivity(FILTER_PRICE_CRITERIA_ACTIVITY_KEY, gson.toJson(map))
    }

    /**
     * Applying a criteria filter finishes the current screen and pushes nothing.
     */
    override fun onApplyCriteriaFilterClicked(viewModel: BaseActivityViewModel) {
        finishCurrentActivity(viewModel)
    }

    /**
     * Sends both the label and the criteria id under the shared title and id keys.
     */
    override fun onFilterCriteriaSelected(label: String?, criteriaId: String?) {
        val map = hashMapOf<String, Any?>().apply {
            this[FILTER_CRITERIA_ACTIVITY_TITLE] = label
            this[FILTER_CRITERIA_ACTIVITY_ID] = criteriaId
        }
        pushNewActivity(FILTER_NOTES_CRITERIA_ACTIVITY_KEY, gson.toJson(map))
    }

    override fun onFilterCategoryCriteriaSelected(label: String?, criteriaId: String?) {
        val map = hashMapOf<String, Any?>().apply {
            this[FILTER_CRITERIA_ACTIVITY_TITLE] = label
            this[FILTER_CRITERIA_ACTIVITY_ID] = criteriaId
        }
        pushNewActivity(FILTER_CATEGORY_CRITERIA_ACTIVITY_KEY, gson.toJson(map))
    }

    /**
     * Reopens the single-top filter route with the chosen category id.
     */
    override fun onApplyCategoryFilterClicked(categoryId: String?) {
        val map = hashMapOf<String, Any?>().apply {
            this[CATEGORY_ID] = categoryId
        }
        pushNewActivity(FILTER_ACTIVITY_KEY, gson.toJson(map))
    }

    /**
     * Reopens the filter route with null parameters. Unlike the other filter pushes, no categoryId
     * is sent.
     */
    override fun onFilterCategoryCriteriaDeselected() {
        pushNewActivity(FILTER_ACTIVITY_KEY, null)
    }

    /**
     * isLaunchedFromCheckout is always false from this entry point.
     */
    override fun onChooseDeliveryStoreClicked(currentVariantId: String?) {
        val map = hashMapOf<String, Any?>().apply {
            put("variantId", currentVariantId)
            put("isLaunchedFromCheckout", false)
        }
        pushNewActivity(CLICK_AND_COLLECT_ACTIVITY_KEY, gson.toJson(map))
    }

    /**
     * Marketing banners use the shop internal-browser key, while card URLs use
     * INTERNAL_BROWSER_KEY. Only the url is set here.
     */
    override fun onMarketingBannerWithUrlClicked(bannerLink: String) {
        val internalBrowserData = InternalBrowserData(
            url = bannerLink
        )
        pushNewActivity(SHOP_INTERNAL_BROWSER_KEY, gson.toJson(internalBrowserData))
    }

    /**
     * The banner is serialized as given. If the argument is null, Gson serializes it as the text
     * "null".
     */
    override fun onPromoBannerClicked(promotionBanner: LocalPromotionBanner?) {
        pushNewActivity(PROMO_BANNER_DETAILS_KEY, gson.toJson(promotionBanner))
    }

    override fun onProductDetailsImageClicked(imageUrl: String){
        pushNewActivity(PRODUCTS_DETAILS_IMAGE_FULLSCREEN_ACTIVITY_KEY, imageUrl)
    }

    override fun goToSimpleTextActivity(otherInformationSection: OtherInformationSection){
        pushNewActivity(PRODUCTS_DETAILS_SIMPLE_TEXT_ACTIVITY_KEY, gson.toJson(otherInformationSection))
    }

    /**
     * The parameter named productMasterId receives the serialized RNReviewsInitialData from
     * onReviewsClicked, not a bare id.
     */
    private fun goToRNReviewsScreen(productMasterId: String?) {
        pushNewActivity(RN_PRODUCTS_REVIEWS_ACTIVITY_KEY, productMasterId)
    }

    override fun goToRNWriteReviewScreen(rnReviewsInitialData: String?) {
        pushNewActivity(RN_PRODUCTS_WRITE_REVIEW_ACTIVITY_KEY, rnReviewsInitialData)
    }

    override fun onReviewsClicked(rnReviewsInitialData: RNReviewsInitialData) {
        goToRNReviewsScreen(gson.toJson(rnReviewsInitialData))
    }

    /**
     * A separate Gson is built for each call so that SerializationSecondaryExclusionStrategy
     * decides which fields are left out of this payload only. Other payloads still use the shared
     * gson.
     */
    override fun onProductEngravingOptionsClicked(localFullProductDetails: LocalFullProductDetails) {
        pushNewActivity(RN_PRODUCT_ENGRAVING__OPTIONS_ACTIVITY_KEY, GsonBuilder()
            .addSerializationExclusionStrategy(SerializationSecondaryExclusionStrategy())
            .create().toJson(localFullProductDetails))
    }

    /**
     * Brand lists get the "brands" template. Their parentName comes from the brand or suggestion,
     * and a null name prints as "null".
     */
    private fun goToBrandActivity(parentCategoryInfo: ProductParentInfo) {
        val productListInfo = ProductListInfo (
            productParentInfo = parentCategoryInfo,
            activityAffinity = ActivityAffinity.Shop
        )
        val trackingParams = "{\"pageID\": \"home ${parentCategoryInfo.parentName}\", \"template\": \"brands\" }"
        pushNewActivity(PRODUCTS_LIST_ACTIVITY_KEY, gson.toJson(productListInfo), trackingParams)
    }

    /**
     * Only the search term is filled in. No tracking string is sent, unlike the category and brand
     * paths.
     */
    private fun goToProductListRelatedToQueryTerm(queryTerm: String?) {
        val productParentInfo = ProductParentInfo (
            term = queryTerm
        )
        val productListInfo = ProductListInfo (
            productParentInfo = productParentInfo,
            activityAffinity = ActivityAffinity.Shop
        )

        pushNewActivity(PRODUCTS_LIST_ACTIVITY_KEY, gson.toJson(productListInfo))
    }


    /**
     * Unlike goToMainCheckout, this skips the login gate. A null sharedPreferences selects the old
     * "checkout.steps" route.
     */
    override fun goToRNMainCheckoutScreen(rnMainCheckoutInitialDataJson: String?) {
        if (sharedPreferences?.isEnableNewCheckout == true)
            pushNewActivity("new.checkout.steps", rnMainCheckoutInitialDataJson)
        else
            pushNewActivity("checkout.steps", rnMainCheckoutInitialDataJson)

    }

    /**
     * params is forwarded unchanged and should already be the browser's JSON payload.
     */
    override fun openInternalBrowserWithParams(params: String) {
        pushNewActivity(INTERNAL_BROWSER_KEY, params)
    }

    /**
     * The deep-link screen is pushed before the current screen is finished, so the new activity is
     * requested while the caller still exists.
     */
    override fun goToDeeplinkActivity(viewModel: BaseActivityViewModel, deepLink: String?) {
        this.pushNewActivity(DEEP_LINK, deepLink)
        finishCurrentActivity(viewModel)
    }

    /**
     * Same push-then-finish order as goToDeeplinkActivity, with the deep-link text passed as the
     * parameter.
     */
    override fun goToEnvironmentSelector(viewModel: BaseActivityViewModel, deepLink: String?) {
        this.pushNewActivity(ENVIRONMENT_SELECTOR, deepLink)
        finishCurrentActivity(viewModel)
    }

    companion object {
        @JvmField
        var RN_ACCOUNT_GDPR_KEY = "account.gdpr"
        @JvmField
        var RN_ACCOUNT_GDPR_KEY_FOR_REQUEST = "account.gdpr"
        var GIFT_CARD_BAR_CODE_SCANNER_KEY = "GiftCardBarCodeScannerKey"
        @JvmField
        var RN_WISH_LIST_ACTIVITY_KEY = "account.wishlist"
        var RN_LOYALTY_GDPR_POINT_KEY = "account.gdprPoints"
        @JvmField
        var INTERNAL_BROWSER_KEY = "internal.browser"
        var OFFERS_MISSION = "offers.mission"
        @JvmField
        var BOOKING_KEY = "bookingActivity"
        var STORE_LOCATOR = "storeLocator"
        var CHECKOUT_BASKET = "checkout.basket"
        @JvmField
        var ACCOUNT_SETTINGS_LOCALE_SELECTOR = "account.settings.localeSelector"

        /**
         * The const keys below are compile-time strings. The init block registers each one that a
         * route uses.
         */
        const val SPLASH = "splash"
        const val COOKIE_BANNER = "account.cookies"
        const val DEEP_LINK = "deeplink"
        const val SHOP = "shop"
        const val STORE = "store"
        const val LOCATION_LIST = "account.address.locations"
        const val INSPIRATION = "inspiration"
        const val PROFILE = "profile"
        const val HOME_CARDS = "homeCards"
        const val HOME_PAGE = "homePage"
        const val WISHLIST = "wishlist"
        const val NEW_CHECKOUT_ADDRESS_FORM  = "newCheckoutAddressForm"
        const val BASKET = "basket"
        const val PRODUCTS_DETAILS_ACTIVITY_KEY = "productsDetailsActivity"
        const val STORE_DETAILS_ACTIVITY_KEY = "storeDetailsActivity"
        private const val RN_PRODUCT_NOTIFY_ME_ACTIVITY_KEY = "RNProductNotifyMeActivity"
        const val SUB_CATEGORIES_ACTIVITY_KEY = "shopSubCategoriesActivity"
        const val PRODUCTS_LIST_ACTIVITY_KEY = "productsListActivity"
        /**
         * The protected constants can be used by subclasses that add or override navigation, but
         * not by outside callers.
         */
        protected const val FILTER_ACTIVITY_KEY = "filterActivity"
        protected const val PRODUCTS_DETAILS_IMAGE_FULLSCREEN_ACTIVITY_KEY = "productDetailsImageFullScreenActivity"
        protected const val PRODUCTS_DETAILS_SIMPLE_TEXT_ACTIVITY_KEY = "ProductDetailsSimpleTextActivity"
        protected const val FILTER_BRAND_CRITERIA_ACTIVITY_KEY = "filterBrandCriteriaActivity"
        protected const val RN_PRODUCTS_REVIEWS_ACTIVITY_KEY = "RNProductReviewsActivity"
        protected const val RN_PRODUCT_ENGRAVING__OPTIONS_ACTIVITY_KEY = "RNProductEngravingOptionsActivity"
        protected const val FILTER_PRICE_CRITERIA_ACTIVITY_KEY = "filterPriceCriteriaActivity"
        const val RN_PRODUCTS_REVIEWS_GROUPS_ACTIVITY_KEY = "shop.reviews.filter.groups"
        const val RN_PRODUCTS_REVIEWS_REFINEMENTS_ACTIVITY_KEY = "shop.reviews.filter.refinements"
        protected const val FILTER_NOTES_CRITERIA_ACTIVITY_KEY = "filterNotesCriteriaActivity"
        protected const val FILTER_CATEGORY_CRITERIA_ACTIVITY_KEY = "filterCategoryCriteriaActivity"
        private const val PRODUCTS_SET_ACTIVITY_KEY = "productsSetActivity"
        const val RN_PRODUCTS_WRITE_REVIEW_ACTIVITY_KEY = "RNProductWriteReviewActivity"
        const val CATEGORY_ID = "categoryId"
        const val FILTER_CRITERIA_ACTIVITY_TITLE = "criteriaTitle"
        const val FILTER_CRITERIA_ACTIVITY_ID = "criteriaId"
        const val CLICK_AND_COLLECT_ACTIVITY_KEY = "clickAndCollectActivity"
        const val SHOP_INTERNAL_BROWSER_KEY = "shop.internalBrowser"
        /**
         * This key is a protected var rather than a const, so a subclass can reassign it before a
         * coordinator is constructed.
         */
        @JvmField
        protected var PROMO_BANNER_DETAILS_KEY = "promoBannerDetailsActivity"
        const val FAVORITE_STORE_KEY = "account.store"
        const val ENVIRONMENT_SELECTOR = "environmentSelector"

        const val ACCOUNT_SETTINGS_ADDRESS_FORM = "account.settings.addressForm"
        const val ACCOUNT_PHONE_VALIDATION = "account.phoneValidation"
        protected var ACCOUNT_SETTINGS_LOCALE_SELECTOR_COUNTRY = "account.settings.localeSelector.countrySelector"
        protected var ACCOUNT_SETTINGS_LOCALE_SELECTOR_LANGUAGE = "account.settings.localeSelector.languageSelector"
        protected var ADVENT_CALENDAR_SCREEN = "catalog.adventCalendar"
        const val RESET_PASSWORD_ACTIVITY = "ResetPasswordActivity"
        const val COUNTRY_PICKER = "countryPicker"
        const val LOGIN = "login"
        const val ONBOARDING = "onboarding"
        /**
         * Each tracking constant is a fixed JSON text with "pageID" and "template" keys. It is
         * attached to a route at registration rather than built per navigation.
         */
        const val MAIN_CHECKOUT_SCREEN_TRACKING_PARAMS = "{\"pageID\": \"cart steps\", \"template\": \"checkout\" }"
        const val INSPIRATION_TRACKING_PARAMS = "{\"pageID\": \"inspirations homepage\", \"template\": \"inspirations\" }"
        const val PROFILE_TRACKING_PARAMS = "{\"pageID\": \"home my account\", \"template\": \"my account\" }"
        const val PAYMENT_METHODS_SCREEN_TRACKING_PARAMS = "{\"pageID\": \"payment\", \"template\": \"checkout\" }"
        const val LOGIN_TRACKING_PARAMS = "{\"pageID\": \"identification\", \"template\": \"my account\" }"
        const val ONBOARDING_TRACKING_PARAMS = "{\"pageID\": \"on boarding\", \"template\": \"on boarding\" }"
        const val HOME_CARDS_TRACKING_PARAMS = "{\"pageID\": \"homepage\", \"template\": \"homepage\" }"
        const val WISHLIST_TRACKING_PARAMS = "{\"pageID\": \"my wishlist\", \"template\": \"my account\" }"
        const val RN_ACCOUNT_GDPR_KEY_TRACKING_PARAMS = "{\"pageID\": \"card discover\", \"template\": \"my account\" }"
        const val RN_ACCOUNT_GDPR_KEY_FOR_REQUEST_TRACKING_PARAMS = "{\"pageID\": \"fidelity program subscription\", \"template\": \"checkout\" }"
    }
}
