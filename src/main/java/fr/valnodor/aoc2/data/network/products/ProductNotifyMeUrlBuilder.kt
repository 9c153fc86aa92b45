package fr.valnodor.aoc2.data.network.products

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

/**
 * Builds the urls of the notify-me service (back in stock alerts).
 */
class ProductNotifyMeUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) : UrlBuilder(aoc2SharedPreferences) {

    /**
     * No parameters, and false as the third build argument, as for the settings urls.
     */
    fun submitNotifyMeOnProductAvailability(pathList: List<String>): String = build(pathList, null, false)

    override fun getServiceName(): String = "NotifyMe"
}
