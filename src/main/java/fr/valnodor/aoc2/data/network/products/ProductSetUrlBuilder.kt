/*
 * Turns a path list into a URL for a product set's looks, always asking for all images with sh and
 * sw at 750 alongside the given locale and expand value.
 */
package fr.valnodor.aoc2.data.network.products

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class ProductSetUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) : UrlBuilder(aoc2SharedPreferences) {

    override fun getServiceName(): String = "CommerceCloud"

    fun getProductSetLooksById(pathList: List<String>, expand: String, locale: String): String {
        // This is a HashMap, so build() receives the parameters in no particular order rather than
        // in insertion order.
        val parameterList = hashMapOf<String, Any>()
        parameterList["locale"] = locale
        parameterList["expand"] = expand
        parameterList["all_images"] = true
        parameterList["sh"] = 750
        parameterList["sw"] = 750

        return build(pathList, parameterList)
    }
}
