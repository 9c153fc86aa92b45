/*
 * Turns basket navigation requests into activity launches. Each action serialises its arguments to
 * a JSON string with Gson and passes it to pushNewActivity together with a route key.
 * Internal-browser routes use INTERNAL_BROWSER_KEY. The two basket-specific keys are registered to
 * their activity classes in the init block. Both are used as literals in the methods, so a key
 * must match exactly in both places.
 */
package fr.valnodor.aoc2.ui.basket

import com.google.gson.Gson
import fr.valnodor.aoc2.data.basket.remote.CouponItem
import fr.valnodor.aoc2.data.profile.InternalBrowserData
import fr.valnodor.aoc2.ui.base.coordinator.ActivityParams
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.basket.basketofferconditions.BasketOfferConditionsActivity
import fr.valnodor.aoc2.ui.basket.basketofferconditions.LegalConditionsModel
import fr.valnodor.aoc2.ui.basket.promocode.BasketPromoCodeActivity
import fr.valnodor.aoc2.ui.basket.promocode.PromoCodeActivityData

class BasketCoordinatorImpl : AppCoordinatorImpl(), BasketCoordinator {

    override fun onPromoConditionsClicked(legalConditions: LegalConditionsModel) {
        // The model is wrapped under the "legalConditions" key, so the JSON is an object with that
        // single field rather than the bare model.
        val dict = hashMapOf<String, Any>().apply {
            put("legalConditions", legalConditions)
        }
        pushNewActivity("basket.offer.conditions", Gson().toJson(dict))
    }

    override fun onMyAccountCgvClicked(url: String) {
        // The third argument is a fixed JSON string with a pageID and a template. Only the CGV and
        // CGU routes pass one.
        pushNewActivity(AppCoordinatorImpl.INTERNAL_BROWSER_KEY,
            Gson().toJson(InternalBrowserData("cgv", url, null)),
            "{\"pageID\": \"terms of sales\", \"template\": \"legal\" }"
        )
    }

    override fun onMyAccountCguClicked(url: String){
        pushNewActivity(AppCoordinatorImpl.INTERNAL_BROWSER_KEY,
            Gson().toJson(InternalBrowserData("cgu", url, null)),
            "{\"pageID\": \"legal and conditions of use\", \"template\": \"legal\" }"
        )
    }

    override fun onGwpLinkClicked(url: String) {
        pushNewActivity(AppCoordinatorImpl.INTERNAL_BROWSER_KEY, Gson().toJson(InternalBrowserData("gwp_link", url, null)))
    }

    /**
     * couponItems is serialised as part of PromoCodeActivityData, so the JSON holds the full list
     * alongside the basket id.
     */
    override fun onCodePromoClicked(localBasketId: String, couponItems:List<CouponItem>) {
        val dict = hashMapOf<String, Any>().apply {
            put(
                "promoCodeActivityData",
                PromoCodeActivityData(localBasketId, couponItems)
            )
        }
        pushNewActivity("basket.codepromos", Gson().toJson(dict))
    }

    override fun onShippingConditionClicked(url: String) {
        pushNewActivity(AppCoordinatorImpl.INTERNAL_BROWSER_KEY, Gson().toJson(InternalBrowserData("titleFromHtmlPage", url, null)))
    }

    override fun onMyAccountShippingConditionClicked(url: String) {
        // This route uses the two-argument InternalBrowserData constructor and leaves the third
        // value at its default, unlike the other browser routes that pass null explicitly.
        pushNewActivity(AppCoordinatorImpl.INTERNAL_BROWSER_KEY, Gson().toJson(InternalBrowserData("faq", url)))
    }

    /**
     * The init block runs after AppCoordinatorImpl is constructed, so both routes are registered
     * before any method here can push them.
     */
    init {
        register("basket.offer.conditions", ActivityParams(BasketOfferConditionsActivity::class.java))
        register("basket.codepromos", ActivityParams(BasketPromoCodeActivity::class.java))
    }
}
