/*
 * Declares a set of navigation and screen-event operations with no implementation, so what each
 * call does depends entirely on the implementing class. Going by the signatures, they cover
 * opening destinations, running login or sign-up before a target screen, reacting to product,
 * filter and search selections, and switching between sections. Every member returns Unit except
 * consumeNextScreenData, which returns a nullable NextScreenData. Many methods take a
 * BaseActivityViewModel, an Activity or both, which gives the implementation access to the current
 * screen along with the destination data.
 */
package fr.valnodor.aoc2.ui.base.coordinator

import android.app.Activity
import android.content.Context
import fr.valnodor.aoc2.data.accountsettings.addressesettings.local.LocationParams
import fr.valnodor.aoc2.data.brands.local.LocalBrand
import fr.valnodor.aoc2.data.categories.local.LocalCategory
import fr.valnodor.aoc2.data.productsdetails.local.LocalFullProductDetails
import fr.valnodor.aoc2.data.productsdetails.local.LocalPromotionBanner
import fr.valnodor.aoc2.data.productsdetails.local.OtherInformationSection
import fr.valnodor.aoc2.data.productsdetails.local.RNNotifyMeData
import fr.valnodor.aoc2.data.productsdetails.local.RNReviewsInitialData
import fr.valnodor.aoc2.data.profile.NextScreenData
import fr.valnodor.aoc2.data.suggestionsearch.local.LocalBrandSuggestion
import fr.valnodor.aoc2.data.suggestionsearch.local.LocalCategorySuggestion
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel
import fr.valnodor.aoc2.ui.store.main.FromScreen

interface AppCoordinator {
    /**
     * params defaults to null, so Kotlin callers may pass only the route name; name is nullable
     * too, so implementations have to cope with a missing name.
     */
    fun pushReactNativeRoute(name: String?, params: String? = null)

    fun gotoStoreDetails(storeId: String?, storeName: String?, fromScreen: FromScreen)

    fun gotoCookieBanner(activityViewModel: BaseActivityViewModel, fromSplash: Boolean)
    fun gotoSplash(baseActivityViewModel: BaseActivityViewModel, shouldPopCurrentActivity: Boolean)
    /**
     * This is the only member that returns a value, and the result is nullable, so callers must
     * handle the case where there is no data.
     */
    fun consumeNextScreenData(): NextScreenData?
    fun startNewHomeCardsJourney(activityViewModel: BaseActivityViewModel)
    /**
     * This is overloaded with the next method, which adds an extra String; the Boolean parameter
     * has a different name in each, which matters to callers using named arguments.
     */
    fun gotoHomeCard(activityViewModel: BaseActivityViewModel, finishActivityViewModel: Boolean)
    fun gotoHomeCard(
        activityViewModel: BaseActivityViewModel,
        shouldFinishViewModel: Boolean,
        extra: String
    )

    fun goToBookingScreen(userLoggedState: Boolean, token: String)
    /**
     * Unlike the sign-up variant below, token here is nullable, so a caller holding a possibly
     * null token can only use this method or the GDPR variant.
     */
    fun requestLoginAndRedirectToNextScreen(
        userLoggedState: Boolean,
        nextScreen: String,
        token: String?
    )

    fun requestSignUpAndRedirectToNextScreen(
        userLoggedState: Boolean,
        nextScreen: String,
        token: String
    )

    fun requestLoginAndRedirectToGDPRScreen(userLoggedState: Boolean, token: String?)
    fun openInternalBrowserWithParams(params: String)
    fun gotoLocationList(
        baseActivityViewModel: BaseActivityViewModel,
        locationSelectionParams: LocationParams
    )

    /**
     * forResult is a FromScreen value, the same type that gotoStoreDetails takes as fromScreen.
     */
    fun gotoCountryPicker(baseActivityViewModel: BaseActivityViewModel, forResult: FromScreen)

    fun onAddressFormClicked(addressFormJson: String, forResult: FromScreen)

    fun goToDeeplinkActivity(activityViewModel: BaseActivityViewModel, deeplink: String?)
    fun goToProductDetails(productId: String, contentQueryParameters: String?)
    fun onProductScanned(gtin: String)
    fun onMarketingBannerWithUrlClicked(url: String)
    fun goToSimpleTextActivity(otherInformationSection: OtherInformationSection)
    fun onReviewsClicked(paramsJSON: RNReviewsInitialData)
    fun onProductEngravingOptionsClicked(localFullProductDetails: LocalFullProductDetails)
    fun startGiftCardScannerActivity()
    fun onNotifyMeButtonClicked(rnNotifyMeData: RNNotifyMeData)
    /**
     * It takes a Context directly rather than a view model, so the caller supplies the context the
     * call acts from.
     */
    fun callPhoneNumber(mContext: Context, phoneNumber: String)
    fun onPromoBannerClicked(localPromotionBanner: LocalPromotionBanner?)
    fun goToMainCheckout(expressCheckoutConfigData: Map<String, Boolean>?)
    fun goToProductSet(contentQueryParameters: String?)
    fun onChooseDeliveryStoreClicked(currentVariantId: String?)
    fun onEmptyBasketOrderClicked(activityViewModel: BaseActivityViewModel, originScreen: Activity)

    fun goToRNWriteReviewScreen(reviewsInitialData: String?)
    fun goToRNMainCheckoutScreen(checkoutInitialData: String?)

    fun goToEnvironmentSelector(activityViewModel: BaseActivityViewModel, deeplink: String?)

    fun onProductSelected(
        productId: String,
        isProductSet: Boolean,
        origin: String?,
    )

    fun onFilterCriteriaSelected(facetId: String?, criteriaId: String?)
    fun onFilterCategoryCriteriaSelected(facetId: String?, criteriaId: String?)
    fun onFilterBrandCriteriaSelected(facetId: String?)
    fun onFilterCategoryCriteriaDeselected()
    fun onFilterPriceCriteriaSelected(facetId: String?)
    fun onFilterButtonClicked(categoryId: String?, searchTerm: String?)
    fun onApplyCriteriaFilterClicked(baseActivityViewModel: BaseActivityViewModel)
    fun onApplyCategoryFilterClicked(categoryId: String?)
    /**
     * This is overloaded with the LocalBrand? version below; because both parameters are nullable,
     * passing a bare null literal is ambiguous and will not compile, so such a call needs a typed
     * argument.
     */
    fun onBrandSelected(brandSuggestion: LocalBrandSuggestion?)
    fun onCategorySuggestionSelected(category: LocalCategorySuggestion?)
    fun onRelevantResearchSuggestionClicked(relevantResearch: String?)
    fun onBrandSelected(brand: LocalBrand?)
    fun onCategorySelected(category: LocalCategory)

    fun gotoInspiration(baseActivityViewModel: BaseActivityViewModel, fromScreen: Activity)
    fun gotoProfile(baseActivityViewModel: BaseActivityViewModel, fromScreen: Activity)
    fun gotoShop(baseActivityViewModel: BaseActivityViewModel, fromScreen: Activity, currentTypeOfDevice: String)
    /**
     * Unlike gotoInspiration, gotoProfile and gotoShop, fromScreen here is nullable, so an
     * implementation must work without an originating Activity.
     */
    fun gotoStore(baseActivityViewModel: BaseActivityViewModel, fromScreen: Activity?, currentTypeOfDevice: String)

    fun onProductFreeSearch(searchTerm: String?)

    fun onProductDetailsImageClicked(imageUrl: String)

    fun gotoCreditCards(basketId: String)

    fun onConnectionClicked()

    fun onLocaleConfigClicked()

    fun gotoWishList(baseActivityViewModel: BaseActivityViewModel, fromScreen: Activity)

    fun onModalLegalMentionsClicked(link: String?)

    fun onBoardingLoginSuccess(baseActivityViewModel: BaseActivityViewModel, fromScreen: Activity)
}
