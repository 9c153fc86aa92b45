/*
 * Builds the product list urls. Each method passes its path segments and a query map holding the
 * locale to the inherited UrlBuilder.build. Add, remove, get and create differ only by name, so
 * pathList alone decides which endpoint is reached.
 */
package fr.valnodor.aoc2.data.network.wishlist

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

/**
 * Builds the Commerce Cloud urls of the shopper product lists.
 */
class WishListUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) : UrlBuilder(aoc2SharedPreferences) {

    /**
     * The same build as remove, get and createWishList.
     */
    fun add(pathList: List<String>, locale: String): String = build(pathList, hashMapOf("locale" to locale))

    fun remove(pathList: List<String>, locale: String): String = build(pathList, hashMapOf("locale" to locale))

    fun get(pathList: List<String>, locale: String): String = build(pathList, hashMapOf("locale" to locale))

    fun createWishList(pathList: List<String>, locale: String): String = build(pathList, hashMapOf("locale" to locale))

    /**
     * [count] items from [start].
     */
    fun getWishlistPagination(pathList: List<String>, locale: String, start: String, count: String): String =
        build(pathList, hashMapOf("locale" to locale, "start" to start, "count" to count))

    /**
     * Service name the base UrlBuilder asks for.
     */
    override fun getServiceName(): String = "CommerceCloud"
}
