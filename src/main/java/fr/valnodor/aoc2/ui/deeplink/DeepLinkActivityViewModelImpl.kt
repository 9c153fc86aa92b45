/*
 * Turns an incoming deep link into navigation. onViewReady stores the raw payload and sends the
 * user to the splash or country picker first. homeScreenIsReady later replays it through
 * onReceiveDeepLink, which checks connectivity, then calls parseDeepLink and handleDeepLink in
 * that order. parseDeepLink fills the shared fields host, path, params and refinementsParams, and
 * handleDeepLink dispatches on host to sub-handlers that call the coordinator. Screens that need
 * login go through requestLoginAndRedirectToNextScreen; onUserChanged later finishes that
 * redirect, using isRNScreenRedirection to pick how.
 */
package fr.valnodor.aoc2.ui.deeplink

import android.app.Activity
import android.app.Application

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.myOffers.SubType
import fr.valnodor.aoc2.data.productslist.remote.ProductParentInfo
import fr.valnodor.aoc2.data.purchaseHistory.remote.RNOrderData
import fr.valnodor.aoc2.data.purchaseHistory.remote.RNOrderDetailsData
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.ui.accountsettings.RNAccountSettingsCoordinatorImpl
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.activity.ShowNavBar
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.base.coordinator.BaseCoordinatorImpl
import fr.valnodor.aoc2.ui.profile.RNProfileCoordinatorImpl
import fr.valnodor.aoc2.ui.store.main.FromScreen
import fr.valnodor.aoc2.utils.StringUtils

import java.util.Locale

/**
 * Parsing state lives in mutable fields that are reused from one link to the next, so a parse must
 * always run before a handle for the same link.
 */
class DeepLinkActivityViewModelImpl constructor(application: Application, coordinator: DeepLinkCoordinatorImpl,
                                                userViewModel: UserViewModelImpl
) : BaseActivityViewModelImpl<DeepLinkCoordinatorImpl>(application, coordinator), DeepLinkActivityViewModel {

    /**
     * Raw payload saved by onViewReady and replayed by homeScreenIsReady; while it is null,
     * nothing is replayed.
     */
    private var deepLink: String? = null
    private var path: String? = null
    /**
     * Set in onReceiveDeepLink before handleDeepLink reads it in its fallback branch; reading it
     * before the first assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var urlDeeplink: String
    /**
     * Keys such as id, name, sku, title, orderType and subType read by the handlers; cleared only
     * by parse branches that refill it.
     */
    private val params = hashMapOf<String, String>()
    /**
     * Query keys that contain filter_, stored with everything up to and including filter_ removed,
     * e.g. filter_brand=X becomes brand=X; passed to PLP and brand listings.
     */
    private val refinementsParams = hashMapOf<String, String>()
    /**
     * Matches URLs with a segment ending in -c or -C plus digits, e.g. ".../lipsticks-c123".
     */
    private val regexCategory = ".*/(.*)-(c[0-9]+|C[0-9]+).*".toRegex()
    /**
     * Matches a /p/ URL ending in digits with an optional P before .html, e.g.
     * ".../p/rouge-P12345.html".
     */
    private val regexPDP = ".*/p/.*?(P?[0-9]+).html".toRegex()
    /**
     * Matches a last segment of the form p-<anything>.html, treated as a product set.
     */
    private val regexPDPSet = ".*/p-(.*).html".toRegex()
    /**
     * Matches URLs with a segment containing -HubPage.
     */
    private val regexBrandHub = ".*/(.*)-HubPage.*".toRegex()

    /**
     * Key that handleDeepLink switches on; only written at the end of a successful parseDeepLink.
     */
    private var host: String? = null
    /**
     * Read by onUserChanged: true pushes a React Native route, false calls redirectTo. Reset at
     * the start of every handleDeepLink.
     */
    private var isRNScreenRedirection = false

    init {
        setUserViewModel(userViewModel)
    }

    /**
     * Only stores the link here; it is handled once the home screen reports ready. A first launch
     * goes to the country picker tagged FROM_DEEP_LINK instead of the splash.
     */
    override fun onViewReady(dataJson: String?) {
        this.deepLink = dataJson
        if (!aoc2SharedPreferences.isFirstTime()) {
            coordinator.gotoSplash(this, false)
        } else {
            coordinator.gotoCountryPicker(this, FromScreen.FROM_DEEP_LINK)
        }
    }

    fun homeScreenIsReady(activity: Activity) {
        this.deepLink?.let {
            onReceiveDeepLink(activity, it)
        }
    }

    /**
     * The pending target is taken from the coordinator before any check. It is acted on only when
     * the user is logged in and a target exists.
     */
    fun onUserChanged() {
        val nextScreenData = coordinator.consumeNextScreenData()
        if (aoc2SharedPreferences.isUserLoggedIn() && nextScreenData != null) {
            if (isRNScreenRedirection) {
                coordinator.pushReactNativeRoute(nextScreenData.name, nextScreenData.params)
            } else {
                nextScreenData.name?.let { coordinator.redirectTo(it, nextScreenData.params) }
            }
        }
    }

    /**
     * Literal hosts and resource-string hosts share branches, so both spellings reach the same
     * screen. Any host not listed falls through to opening the raw link or going home.
     */
    private fun handleDeepLink(activity: Activity) {
        isRNScreenRedirection = false
        when (host) {
            "signin" -> {
                val isUserLoggedIn = aoc2SharedPreferences.isUserLoggedIn()
                coordinator.requestLoginAndRedirectToNextScreen(isUserLoggedIn, "homeCards", null)
            }
            "wishlist" -> {
                // ShowNavBar(false) is serialized to JSON and passed as the initial props of the
                // wishlist screen.
                val showNavBar = Gson().toJson(ShowNavBar(false))
                coordinator.requestLoginAndRedirectToNextScreen(
                    aoc2SharedPreferences.isUserLoggedIn(),
                    AppCoordinatorImpl.RN_WISH_LIST_ACTIVITY_KEY,
                    showNavBar
                )
            }
            "orders" -> {
                isRNScreenRedirection = true
                val isUserLoggedIn = aoc2SharedPreferences.isUserLoggedIn()
                coordinator.requestLoginAndRedirectToNextScreen(
                    isUserLoggedIn,
                    RNProfileCoordinatorImpl.PURCHASE_HISTORY_ACTIVITY_KEY, ""
                )
            }
            "search" -> {
                coordinator.gotoShop(this, activity, "by_categories")
            }
            "signup" -> {
                handleSignUpPath()
            }
            activity.resources.getString(R.string.homepage_host), "homepage" -> {
                handleHomeCardsPath()
            }
            "shop" -> {
                coordinator.gotoShop(this, activity, "by_categories")
            }
            "brands" -> {
                coordinator.gotoShop(this, activity, "by_brands")
            }
            "plp" -> {
                // A PLP link needs an id; without one the user lands on the home cards.
                params["id"]?.let {
                    coordinator.goToPLP(
                        ProductParentInfo(it, params["name"], null, null, refinementsParams)
                    )
                } ?: handleNoMatchDeepLink()
            }
            "pdp" -> {
                params["sku"]?.let { productId ->
                    when {
                        // An sku of digits with an optional leading P opens product details, e.g.
                        // "P12345"; anything else, e.g. "abc", is opened as a product set.
                        productId.matches("^(P?[0-9]+)$".toRegex()) -> coordinator.goToProductDetails(
                            productId, "product screen"
                        )
                        else -> coordinator.goToProductSet(productId)
                    }
                } ?: handleNoMatchDeepLink()
            }
            "brand" -> {
                // Both id and name are required. Unlike plp, the id goes in the third slot of
                // ProductParentInfo and the first slot is null.
                if (params["id"] != null && params["name"] != null) {
                    coordinator.goToPLP(
                        ProductParentInfo(null, params["name"], params["id"], null, refinementsParams)
                    )
                } else {
                    handleNoMatchDeepLink()
                }
            }
            activity.resources.getString(R.string.basket_host), "cart" -> {
                coordinator.gotoBasket()
            }
            "cartSteps" -> {
                handleCartStepsPath()
            }
            "account", activity.resources.getString(R.string.my_account_host) -> {
                handleAccountPath(activity)
            }
            "storeLocator", activity.resources.getString(R.string.store_locator_host) -> {
                handleStorePath(activity)
            }
            "beautyAdvice" -> {
                coordinator.gotoInspiration(this, activity)
            }
            "adventCalendar" -> {
                coordinator.gotoAdventCalendar()
            }
            else -> {
                // Unknown hosts are opened as a URL when valid. A web link whose last segment
                // matched no rule therefore reopens the full original URL.
                if (StringUtils.isValidURL(urlDeeplink)) {
                    coordinator.goToUrl(urlDeeplink)
                } else {
                    handleNoMatchDeepLink()
                }
            }
        }
    }

    /**
     * An empty path opens the home cards. "/cards" opens a given card, but only when an id is
     * present; without an id nothing happens.
     */
    private fun handleHomeCardsPath() {
        when (path) {
            "" -> {
                coordinator.gotoHomeCard(this, aoc2SharedPreferences.isFirstTime())
            }
            "/cards" -> {
                params["id"]?.let {
                    coordinator.gotoHomeCard(this, aoc2SharedPreferences.isFirstTime(), it)
                }
            }
            else -> {
                handleNoMatchDeepLink()
            }
        }
    }

    /**
     * An empty path opens the login route with the "registerRequest" props. "/noCardClp" opens
     * registration without a card.
     */
    private fun handleSignUpPath() {
        when (path) {
            "" -> {
                coordinator.pushReactNativeRoute(RNProfileCoordinatorImpl.LOGIN_ACTIVITY_KEY, "registerRequest")
            }
            "/noCardClp" -> {
                coordinator.pushReactNativeRoute("account.registerWithoutCard", "")
            }
            else -> {
                handleNoMatchDeepLink()
            }
        }
    }

    /**
     * Branches either navigate at once or only set rnScreenKey and initialProps; the block at the
     * end then performs a single login-gated redirect. A null path is treated like an empty one.
     */
    private fun handleAccountPath(activity: Activity) {
        var rnScreenKey: String? = null
        var initialProps: String? = null

        when (path) {
            null, "" -> {
                coordinator.gotoProfile(this, activity)
            }
            "/settings" -> {
                rnScreenKey = RNProfileCoordinatorImpl.ACCOUNT_SETTINGS
            }
            "/settings/adressBook" -> {
                rnScreenKey = RNAccountSettingsCoordinatorImpl.ACCOUNT_SETTINGS_ADDRESSES_LIST
            }
            "/settings/favorite" -> {
                // Redirects directly and leaves rnScreenKey null, so the block at the end does not
                // fire a second time.
                isRNScreenRedirection = true
                val isUserLoggedIn = aoc2SharedPreferences.isUserLoggedIn()
                coordinator.requestLoginAndRedirectToNextScreen(isUserLoggedIn, "storeDetailsActivity", null)
            }
            "/settings/payementMethod" -> {
                rnScreenKey = RNAccountSettingsCoordinatorImpl.ACCOUNT_SETTINGS_CREDIT_CARDS
            }
            "/settings/notificationManagement" -> {
                rnScreenKey = RNAccountSettingsCoordinatorImpl.ACCOUNT_SETTINGS_COMMUNICATIONS
            }
            "/helpContact" -> {
                coordinator.goToHelp()
            }
            "/loyaltyProgram" -> {
                rnScreenKey = RNProfileCoordinatorImpl.LOYALTY_PROGRAM_ACTIVITY_KEY
            }
            "/purchases" -> {
                rnScreenKey = RNProfileCoordinatorImpl.PURCHASE_HISTORY_ACTIVITY_KEY
            }
            "/purchases/details" -> {
                // All three of id, title and orderType must be present, although only orderType
                // and id go into the props. E.g. id=42 and orderType=web give
                // RNOrderData(RNOrderDetailsData("web", "42")). Both missing-value cases end on
                // the home cards.
                val purchaseId = params["id"]
                val orderNumber = params["title"]
                val orderType = params["orderType"]
                orderType?.let {
                    if (orderNumber != null && purchaseId != null) {
                        rnScreenKey = "account.history.order.detail"
                        initialProps =
                            Gson().toJson(RNOrderData(RNOrderDetailsData(orderType, purchaseId)))
                    } else {
                        handleNoMatchDeepLink()
                    }
                }
                if (orderType == null) {
                    handleNoMatchDeepLink()
                }
            }
            "/settings/personalInformation" -> {
                rnScreenKey = RNAccountSettingsCoordinatorImpl.ACCOUNT_SETTINGS_PROFILE
                // subType is optional; when it is absent, initialProps stays null.
                initialProps = params["subType"]?.let { SubType(it) }?.let { Gson().toJson(it) }
            }
            "/wishlist" -> {
                rnScreenKey = AppCoordinatorImpl.RN_WISH_LIST_ACTIVITY_KEY
                initialProps = Gson().toJson(ShowNavBar(true))
            }
            else -> {
                handleNoMatchDeepLink()
            }
        }

        // Runs only when a branch chose a screen key. It marks the redirect as React Native so
        // that onUserChanged replays it with pushReactNativeRoute.
        rnScreenKey?.let {
            isRNScreenRedirection = true
            val isUserLoggedIn = aoc2SharedPreferences.isUserLoggedIn()
            coordinator.requestLoginAndRedirectToNextScreen(isUserLoggedIn, it, initialProps)
        }
    }

    /**
     * An empty path opens the basket. A null path is not matched and falls to the home cards.
     */
    private fun handleCartStepsPath() {
        when (path) {
            "/deliveryAddress" -> {
                coordinator.pushReactNativeRoute("checkout.shippingAddress.addresses", "")
            }
            "/orderOption/gift" -> {
                coordinator.pushReactNativeRoute("checkout.giftWraps", "")
            }
            "/paymentMethod" -> {
                coordinator.pushReactNativeRoute("checkout.paymentMethods", "")
            }
            "/deliveryMode" -> {
                coordinator.pushReactNativeRoute("checkout.shippingMethods", "")
            }
            "" -> {
                coordinator.gotoBasket()
            }
            "/orderOption/message" -> {
                coordinator.pushReactNativeRoute("checkout.giftMessage", "")
            }
            "/deliveryAddress/storeLocator/list" -> {
                coordinator.goToClickAndCollect("store_list")
            }
            "/orderOption/samples" -> {
                coordinator.pushReactNativeRoute("checkout.samples", "")
            }
            "/deliveryAddress/storeLocator/map" -> {
                coordinator.goToClickAndCollect("store_map")
            }
            else -> {
                handleNoMatchDeepLink()
            }
        }
    }

    /**
     * A null path, like "/map", opens the store map.
     */
    private fun handleStorePath(activity: Activity) {
        when (path) {
            null, "/map" -> {
                coordinator.gotoStore(this, activity, "store_map")
            }
            "/list" -> {
                coordinator.gotoStore(this, activity, "store_list")
            }
            "/service" -> {
                // Props are sent as {"serviceId": id}; without an id the user goes home.
                params["id"]?.let {
                    val props = hashMapOf<String, Any?>()
                    props["serviceId"] = it
                    coordinator.pushReactNativeRoute("serviceDetailsActivity", Gson().toJson(props))
                } ?: handleNoMatchDeepLink()
            }
            "/services" -> {
                coordinator.gotoStore(this, activity, "store_service")
            }
            "/store" -> {
                if (params["id"] != null) {
                    coordinator.gotoStoreDetails(params["id"], params["name"], FromScreen.FROM_DEEP_LINK)
                } else {
                    handleNoMatchDeepLink()
                }
            }
            else -> {
                handleNoMatchDeepLink()
            }
        }
    }

    private fun handleNoMatchDeepLink () {
        coordinator.gotoHomeCard(this, aoc2SharedPreferences.isFirstTime())
    }

    /**
     * The consumed flag is reset on every call. When offline, the dialog flag is raised and the
     * link is neither parsed nor handled. When connected, a raised dialog flag is cleared before
     * parsing.
     */
    fun onReceiveDeepLink(activity: Activity, deepLink: String) {
        networkStateViewModel?.isDeepLinkNoNetworkErrorConsumed = false

        if (networkStateViewModel?.isDeviceConnected() == true) {
            if (networkStateViewModel?.shouldShowNoNetworkDialogDeepLink?.value == true) {
                networkStateViewModel?.shouldShowNoNetworkDialogDeepLink?.value = false
            }

            urlDeeplink = deepLink
            parseDeepLink(deepLink, activity)
            handleDeepLink(activity)
        } else {
            networkStateViewModel?.shouldShowNoNetworkDialogDeepLink?.value = true
        }
    }

    private fun parseDeepLink(deepLink: String, activity: Activity) {
        var lastPath = ""

        if (deepLink.isNotEmpty()) {
            if (StringUtils.isValidURL(deepLink)) {
                refinementsParams.clear()
                params.clear()
                val cleanUrl = deepLink.removeSuffix("/")
                val pathSuffix = cleanUrl.split("//")[1].split("/")

                if (pathSuffix.size > 1) {
                    // True when any segment, lowercased, equals the brand_host resource string.
                    val brandFound = pathSuffix.any {
                        it.lowercase(Locale.ROOT) in
                                listOf(activity.resources.getString(R.string.brand_host))
                    }
                    val isBrandHub = regexBrandHub.matches(cleanUrl)

                    val categoryFound = pathSuffix.any {
                        it.lowercase(Locale.ROOT) in listOf(
                            activity.resources.getString(R.string.categories_host)
                        )
                    }
                    val isCategory = categoryFound || regexCategory.matches(cleanUrl)
                    val isPDP = regexPDP.matches(cleanUrl) || regexPDPSet.matches(cleanUrl)

                    // Priority is brand or brand hub first, then category, then product, then the
                    // raw last segment, which usually falls to handleDeepLink's fallback.
                    lastPath = when {
                        brandFound || isBrandHub -> {
                            fillParamsAndReturnBrandHost(pathSuffix, isBrandHub)
                        }
                        isCategory -> {
                            fillParamsAndReturnPLPHost(pathSuffix)
                        }
                        isPDP -> {
                            // Takes the part after the last dash and drops .html:
                            // "rouge-P12345.html" gives "P12345", and "p-abc.html" gives "abc".
                            params["sku"] = pathSuffix.last().split("-").last().removeSuffix(".html")
                            "pdp"
                        }
                        else -> {
                            pathSuffix.last()
                        }
                    }
                } else {
                    lastPath = activity.resources.getString(R.string.homepage_host)
                }
            } else if (deepLink.startsWith("applink://")) {
                lastPath = deepLink.split("//")[1]
            } else {
                var extractedDeepLink: String? = null
                try {
                    val map = Gson().fromJson<Map<String, String>>(deepLink,
                        object : TypeToken<Map<String, String>>() {}.type)
                    extractedDeepLink = map["link"]?.split("//")?.get(1)
                } catch (jex: Exception) {
                    if (deepLink.contains("//")) {
                        extractedDeepLink = deepLink.split("//")[1]
                    }
                }

                // without a link the current host is left untouched
                extractedDeepLink?.let {
                    refinementsParams.clear()
                    this.params.clear()
                    // E.g. "store/store?id=12&filter_brand=X" gives host "store" and path "/store"
                    // (text after the first "store"), plus params id=12 and refinementsParams
                    // brand=X. Pairs without "=" are dropped, and "a=b=c" stores only "b".
                    val path = it.split("?")
                    lastPath = path[0].split("/")[0]
                    this.path = path[0].substringAfter(lastPath)
                    if (path.size > 1) {
                        val params = path[1].split("&")

                        params.forEach { param ->
                            val paramFull = param.split("=")
                            if (paramFull.size > 1) {
                                if (paramFull[0].contains("filter_")) {
                                    this.refinementsParams[paramFull[0].substringAfter("filter_")] = paramFull[1]
                                } else {
                                    this.params[paramFull[0]] = paramFull[1]
                                }
                            }
                        }
                    }
                } ?: return
            }
            // This is the only place host is written.
            host = lastPath
        }
    }

    /**
     * Hub URL: the id is the text before the first dash of the last segment, uppercased. The name
     * is the previous segment with dashes turned into spaces, or "" when that segment is "en" or
     * "ar" or there are only two segments. Brand page: "rouge-dior-b123" gives id "B123" and name
     * "rouge dior". A last segment without a dash returns "", which reaches the fallback branch.
     */
    private fun fillParamsAndReturnBrandHost(pathSuffix: List<String>, isBrandHub: Boolean): String {
        val brandName = pathSuffix.last().split("-")
        var lastPath = ""
        if (brandName.size > 1) {
            if (isBrandHub) {
                params["id"] = brandName.first().uppercase(Locale.ROOT)
                params["name"] = if (pathSuffix.size > 2) {
                    when (val prevPath = pathSuffix[pathSuffix.size - 2].lowercase(Locale.ROOT)){
                        "en", "ar" -> {
                            ""
                        }
                        else -> {
                            pathSuffix[pathSuffix.size - 2].replace("-", " ")

                        }
                    }
                } else {""}
            } else {
                params["id"] = brandName.last().uppercase(Locale.ROOT)
                params["name"] = pathSuffix.last().substringBeforeLast("-").replace("-", " ")
            }
            lastPath = "brand"
        }
        return lastPath
    }

    /**
     * E.g. "lipsticks-c123" gives id "C123" and name "lipsticks". A last segment without a dash
     * returns "" and sets no params.
     */
    private fun fillParamsAndReturnPLPHost(pathSuffix: List<String>): String {
        val categoryId = pathSuffix.last().split("-")
        var lastPath = ""
        if (categoryId.size > 1) {
            params["id"] = categoryId.last().uppercase(Locale.ROOT)
            params["name"] = pathSuffix.last().substringBeforeLast("-").replace("-", " ")
            lastPath = "plp"
        }
        return lastPath
    }

    /**
     * Has no body, so calls to this override show nothing.
     */
    override fun showNoNetworkDialog(noNetworkDialogType: BaseCoordinatorImpl.NoNetworkDialogType?) {
    }

}
