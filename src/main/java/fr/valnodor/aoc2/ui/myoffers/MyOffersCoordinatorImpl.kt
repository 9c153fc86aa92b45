/*
 * Navigation for the offers screens: login, the loyalty sign-up, an offer page in the internal
 * browser, and the preferred brand screen. This coordinator registers the preferred brand screen
 * under PREFERRED_BRAND_KEY when it is created.
 */
package fr.valnodor.aoc2.ui.myoffers

import com.google.gson.Gson
import fr.valnodor.aoc2.data.profile.InternalBrowserData
import fr.valnodor.aoc2.ui.base.coordinator.ActivityParams
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.myoffers.preferedbrand.PreferredBrandActivity
import fr.valnodor.aoc2.ui.store.main.FromScreen

class MyOffersCoordinatorImpl : AppCoordinatorImpl() {

    /**
     * Opens the login; the offers screen reloads its offers when it comes back.
     */
    fun gotoLogin(params: String?) {
        onUserLoginRequested()
    }

    fun gotoGDPR() {
        goToLoyaltyProgramGdprScreen(null, "offers")
    }

    fun gotoMyOfferWebview(url: String) {
        // The url travels in InternalBrowserData with "offers" as the first value and null as the
        // last, serialised to JSON as the browser's params.
        pushNewActivity(INTERNAL_BROWSER_KEY, Gson().toJson(InternalBrowserData("offers", url, null)))
    }

    fun gotoPreferredBrand(fromScreen: FromScreen) {
        // Only fromScreen's value is serialised, so the params are a single JSON value rather than
        // an object.
        pushNewActivity(PREFERRED_BRAND_KEY, Gson().toJson(fromScreen.value))
    }

    init {
        // Registration runs at construction, so pushNewActivity with this key can find
        // PreferredBrandActivity.
        register(PREFERRED_BRAND_KEY, ActivityParams(PreferredBrandActivity::class.java))
    }

    companion object {
        const val PREFERRED_BRAND_KEY = "offers.preferredBrand"
    }
}
