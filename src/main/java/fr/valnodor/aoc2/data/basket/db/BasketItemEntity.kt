/*
 * One stored basket row; syncDaoEntities rebuilds these, carrying engravingDetails and userAdded
 * over from old rows with the same skuId.
 */
package fr.valnodor.aoc2.data.basket.db

import fr.valnodor.aoc2.data.productsdetails.local.EngravingDetails

data class BasketItemEntity(
    val uid: Int = 0,
    val skuId: String?,
    val quantity: Int?,
    var engravingDetails: EngravingDetails?,
    val itemId: String?,
    val userAdded: Boolean?
)
