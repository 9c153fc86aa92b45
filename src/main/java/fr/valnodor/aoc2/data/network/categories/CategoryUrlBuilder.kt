/*
 * Turns path lists into CommerceCloud URLs. It adds locale and levels query parameters where the
 * request calls for them, and passes everything on to the inherited build call.
 */
package fr.valnodor.aoc2.data.network.categories

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class CategoryUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) :
    UrlBuilder(aoc2SharedPreferences) {

    fun getAllCategories(pathList: List<String>, locale: String): String {
        // The locale is given by the caller, and levels is always 2 here.
        val params: MutableMap<String, Any> = hashMapOf(
            "locale" to locale,
            "levels" to 2
        )

        return build(pathList, params)
    }

    /**
     * The parameters are the same as getAllCategories; only the caller's path differs.
     */
    fun getSubCategories(pathList: List<String>, locale: String): String {
        val params: MutableMap<String, Any> = hashMapOf(
            "locale" to locale,
            "levels" to 2
        )

        return build(pathList, params)
    }

    fun getBrands(pathList: List<String>, locale: String, levels: Int): String {
        val params: MutableMap<String, Any> = hashMapOf(
            "locale" to locale,
            "levels" to levels
        )

        return build(pathList, params)
    }

    /**
     * Path only, with no query map. It is used for the preferred-brands file, whose locale travels
     * in the path instead.
     */
    fun getBrands(pathList: List<String>): String {
        return build(pathList)
    }

    /**
     * The base builder declares this method, and this class answers "CommerceCloud" to it.
     */
    override fun getServiceName(): String {
        return "CommerceCloud"
    }
}
