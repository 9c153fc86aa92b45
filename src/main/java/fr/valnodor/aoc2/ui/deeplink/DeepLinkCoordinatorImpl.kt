package fr.valnodor.aoc2.ui.deeplink

import fr.valnodor.aoc2.data.productslist.local.ProductListInfo
import fr.valnodor.aoc2.data.productslist.remote.ProductParentInfo
import fr.valnodor.aoc2.data.profile.InternalBrowserData
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.account.login.LoginActivity
import fr.valnodor.aoc2.ui.base.coordinator.ActivityParams
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.productslist.ActivityAffinity
import fr.valnodor.aoc2.ui.profile.RNProfileCoordinatorImpl

/**
 * Coordinator of the deep link router: the app routes plus the ones a link can name directly.
 */
class DeepLinkCoordinatorImpl(aoc2SharedPreferences: Aoc2SharedPreferences) : AppCoordinatorImpl() {

    init {
        sharedPreferences = aoc2SharedPreferences
        // Adds the login screen under the profile coordinator's key, so the router can open it for
        // a login-gated link.
        register(
            RNProfileCoordinatorImpl.LOGIN_ACTIVITY_KEY,
            ActivityParams(LoginActivity::class.java, 123, LOGIN_TRACKING_PARAMS)
        )
    }

    /**
     * name must be a route key this coordinator has registered. params go to that route as given.
     */
    fun redirectTo(name: String, params: String?) {
        pushNewActivity(name, params)
    }

    fun goToPLP(productParentInfo: ProductParentInfo) {
        // A product list opened from a link always uses the Shop affinity.
        val productListInfo = ProductListInfo(productParentInfo, ActivityAffinity.Shop)
        pushNewActivity(PRODUCTS_LIST_ACTIVITY_KEY, gson.toJson(productListInfo))
    }

    fun goToUrl(url: String) {
        pushNewActivity(INTERNAL_BROWSER_KEY, gson.toJson(InternalBrowserData(url = url)))
    }

    /**
     * Help and contact live in the account screen.
     */
    fun goToHelp() {
        pushNewActivity(PROFILE)
    }

    /**
     * storeType "store_map" opens the map tab, anything else the list tab.
     */
    fun goToClickAndCollect(storeType: String) {
        // isLaunchedFromCheckout is always true here, whatever the link asked for.
        val map = hashMapOf<String, Any>(
            "storeType" to storeType,
            "isLaunchedFromCheckout" to true
        )
        pushNewActivity(CLICK_AND_COLLECT_ACTIVITY_KEY, gson.toJson(map))
    }
}
