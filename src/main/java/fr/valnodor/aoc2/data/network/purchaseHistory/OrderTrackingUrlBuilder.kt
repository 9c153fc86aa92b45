/*
 * Builds order tracking urls from path segments alone, passing no query map and false to
 * UrlBuilder.build.
 */
package fr.valnodor.aoc2.data.network.purchaseHistory

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

/**
 * Builds the urls of the order tracking service.
 */
class OrderTrackingUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) : UrlBuilder(aoc2SharedPreferences) {

    fun getOrderTracking(pathList: List<String>): String = build(pathList, null, false)

    /**
     * Service name that the base UrlBuilder asks for.
     */
    override fun getServiceName(): String = "OrderTracking"
}
