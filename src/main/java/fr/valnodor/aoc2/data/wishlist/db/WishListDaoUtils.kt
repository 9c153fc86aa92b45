/*
 * Single-id helpers over WishListDao. isInWishList loads the whole table and scans it, so its cost
 * grows with the size of the list.
 */
package fr.valnodor.aoc2.data.wishlist.db

import kotlin.jvm.JvmStatic

object WishListDaoUtils {

    @JvmStatic
    fun isInWishList(dao: WishListDao, productId: String): Boolean = dao.getAll().any { it.productId == productId }

    @JvmStatic
    fun add(dao: WishListDao, productId: String) {
        dao.insertAll(WishListItemEntity(productId))
    }

    @JvmStatic
    fun remove(dao: WishListDao, productId: String) {
        dao.delete(WishListItemEntity(productId))
    }
}
