/*
 * Builds the flat string-to-string parameter map for one realtime tracking hit from the current
 * page, the user, an order or basket and optional product details. getRealTimeAnalyticsInfo writes
 * fixed placeholders first, then the per-event fields. It then hands the map to
 * AnalyticsOrderInfoUtils.addRealTimeOrderEventsMaps for order or basket fields, and finishes with
 * environment, user and product entries. Later writes to a key replace earlier ones, so if the
 * helper sets a key that is also written afterwards here, the value written here wins.
 */
package fr.valnodor.aoc2.utils.tracking

import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.data.order.remote.Order
import fr.valnodor.aoc2.data.productsdetails.local.LocalProductSecondaryDetails
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.data.realtime.RealtimeViewModel
import fr.valnodor.aoc2.data.user.UserViewModel
import fr.valnodor.aoc2.ui.base.coordinator.TrackingParams
import fr.valnodor.aoc2.utils.LocaleUtils
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsOrderInfoUtils

object RealtimeUtils {

    /**
     * To get the different parameters to be sent to the tracking server
     *
     * @param order                 the order to make transaction
     * @param trackingPageParams    the params of the current opened page
     * @param userViewModel         the [UserViewModel] instance to manage user
     * @param realtimeViewModel     the [RealtimeViewModel] instance to manage the tracking cook
     */
    @JvmStatic
    fun getRealTimeAnalyticsInfo(order: Order?, basket: RemoteBasket?, trackingPageParams: TrackingParams, userViewModel: UserViewModel, realtimeViewModel: RealtimeViewModel, isPurchaseEvent : Boolean, productMainInfo : LocalProductMainDetails?, productSecondaryInfo : LocalProductSecondaryDetails?): HashMap<String,String> {
        // A fresh map is built on each call, so callers own the returned map and nothing carries
        // over between hits.
        val realTimeEventsMap = HashMap<String,String>()

        // Keys with no value on the app side get "na" so that every hit still carries them.
        realTimeEventsMap["cid"] = "na"
        realTimeEventsMap["url"] = "na"
        realTimeEventsMap["referrer"] = "na"

        realTimeEventsMap["ds"] = "app"
        realTimeEventsMap["pays"] = LocaleUtils.getWordingConfigCountry()
        realTimeEventsMap["pl"] = trackingPageParams.pageID
        realTimeEventsMap["ua"] = "na"
        // Wall-clock time in milliseconds as a decimal string, taken when the map is built.
        realTimeEventsMap["hl"] = System.currentTimeMillis().toString();

        realTimeEventsMap["cook"] = realtimeViewModel.realtimeTrackingCook

        // Purchase events leave these five keys out entirely, rather than sending them empty.
        if(!isPurchaseEvent) {
            // Gives "1" until realtimeViewModel reports the flag as consumed, then "0"; this
            // method only reads the flag and never sets it.
            realTimeEventsMap["ns"] = if (realtimeViewModel.isAppLaunchNSConsumed) "0" else "1"
            realTimeEventsMap["src"] = ""
            realTimeEventsMap["cpn"] = ""
            realTimeEventsMap["cg"] = trackingPageParams.template
            realTimeEventsMap["med"] = ""
        }

        // The last argument is true only when pageID equals "order confirmation" exactly, with
        // case and spacing as written.
        AnalyticsOrderInfoUtils.addRealTimeOrderEventsMaps(realTimeEventsMap, order, basket, isPurchaseEvent, trackingPageParams.pageID == "order confirmation")

        realTimeEventsMap["env_work"] = getEnvWork();
        // Purchase events send the user's encrypted card number, or "-1" when there is no user or
        // no such value; all other events send "na".
        realTimeEventsMap["uid"] = if(isPurchaseEvent) userViewModel.getUser()?.encryptedValnodorCardNumber ?: "-1" else "na"
        realTimeEventsMap["dv"] = "app"
        realTimeEventsMap["host"] = "android|fr.valnodor.sephorafrance"

        // Product fields are added only when both details are present; one without the other adds
        // nothing.
        if(productMainInfo != null && productSecondaryInfo != null){
            addProductInfo(realTimeEventsMap, productMainInfo, productSecondaryInfo)
        }

        return realTimeEventsMap
    }

    private fun getEnvWork(): String {
        // Read on every call, so a change in remote config shows up in the next hit.
        return if(RemoteConfigSingleton.getInstance().isProductionEnvironment) "prod" else "dev"
    }

    /**
     * Always fills the single slot prefixed "prod1", with quantity fixed at "1" and cp and pp sent
     * empty.
     */
    private fun addProductInfo(realTimeEventsMap : HashMap<String,String>, productMainInfo: LocalProductMainDetails, productSecondaryInfo: LocalProductSecondaryDetails){
        realTimeEventsMap["prod1_brand"] = productMainInfo.brand
        realTimeEventsMap["prod1_name"] = productMainInfo.name
        realTimeEventsMap["prod1_cat"] = productMainInfo.variantBreadCrumbsTrail
        realTimeEventsMap["prod1_pid"] = productSecondaryInfo.productMasterId.toString()
        realTimeEventsMap["prod1_price_ati"] = productSecondaryInfo.getVariantFinalPrice().toString()
        realTimeEventsMap["prod1_quantity"] = "1"
        realTimeEventsMap["prod1_sku"] = productMainInfo.productId
        realTimeEventsMap["prod1_skuname"] = productMainInfo.variantName
        realTimeEventsMap["prod1_cp"] = ""
        realTimeEventsMap["prod1_pp"] = ""
    }
}
