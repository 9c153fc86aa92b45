package fr.valnodor.aoc2.data.basket.db

import android.database.sqlite.SQLiteConstraintException

import fr.valnodor.aoc2.data.basket.local.LocalBasket
import fr.valnodor.aoc2.data.basket.local.LocalBasketItem
import fr.valnodor.aoc2.data.basket.remote.ProductToAddToBasketData
import fr.valnodor.aoc2.data.productsdetails.local.EngravingDetails
import fr.valnodor.aoc2.utils.Aoc2Log

import kotlin.jvm.JvmStatic

object BasketDaoUtils {
    private val TAG = "BasketDaoUtils"

    /**
     * Replaces the DAO content with the items of the basket when the basket is filled.
     * Returns the number of items stored in the DAO.
     */
    fun syncDaoEntities(dao: BasketDao, basket: LocalBasket?, userAddedIds: Set<String>?): Int {
        Aoc2Log.d(TAG, "Clearing all DAO items")
        // The old rows are read before any delete so engraving details and the userAdded flag can
        // be carried over to the rebuilt rows.
        val oldDaoContentList = dao.getAll()

        /*
         * If response contain list item, we update dao with updated item list from server
         */
        if (basket != null && basket.isFilled()) {
            // Only a filled basket replaces the table; a null or empty basket leaves the stored
            // rows untouched and their count is returned.
            dao.deleteAll()

            val localBasketItems: List<LocalBasketItem> = basket.localBasketItems

            val entities = localBasketItems.map {
                val entityInDao = findInDao(oldDaoContentList, it.productId)
                // Engraving from the server wins; otherwise the engraving already stored for the
                // same skuId is kept.
                val engravingDetails: EngravingDetails? = it.engravingDetails ?: entityInDao?.engravingDetails

                /*
                 * To know if an item was added by the user, we can either ask the requester to give us the list of the spids
                 * added from the documents, or get this information from the previous database.
                 */
                val userAdded =
                    if (entityInDao != null) entityInDao.userAdded ?: false
                    else userAddedIds?.contains(it.productId) ?: false


                BasketItemEntity(
                    skuId = it.productId,
                    quantity = it.quantity,
                    engravingDetails = engravingDetails,
                    itemId = it.basketItemId,
                    userAdded = userAdded
                )
            }

            // The table was already cleared, so if the insert fails on a constraint the rows are
            // logged and the exception is rethrown rather than swallowed.
            try {
                dao.insertAll(*entities.toTypedArray())

                Aoc2Log.d(TAG, "Adding ${entities.size} elements in DAO")

                return entities.size

            } catch (e: SQLiteConstraintException) {
                entities.forEach {
                    Aoc2Log.e(
                        TAG,
                        "trying to insert in DAO (skuId, uid)=( ${it.skuId}, ${it.uid})"
                    )
                }
                Aoc2Log.e(TAG, "Exception in adding elements in DAO. None added")
                throw e
            }
        }
        return oldDaoContentList.size
    }

    /**
     * Convert to send to the backend the content of the cart
     */
    @JvmStatic
    fun daoContentToRemoteContent(dao: BasketDao): List<ProductToAddToBasketData> {
        // Only rows flagged userAdded == true are sent; a null flag is treated as not added.
        return dao.getAll().filter { it.userAdded == true }.map { ProductToAddToBasketData(it.skuId, it.quantity, it.engravingDetails) }

    }

    @JvmStatic
    fun hasDaoItems(dao: BasketDao): Boolean {
        return dao.getAll().isNotEmpty()

    }

    /**
     * From the variant id we can have the item id needed for the update of the items stored in the cart
     */
    @JvmStatic
    fun getItemIdFromVariantId(dao: BasketDao, variantId: String): String? {
        return dao.getItemIdFromVariantId(variantId)
    }

    private fun findInDao(
        oldDaoContentList: List<BasketItemEntity>,
        productItemId: String
    ): BasketItemEntity? {
        // Matches by skuId, so with duplicate skuIds only the first stored row is used.
        return oldDaoContentList.find { it.skuId == productItemId }
    }

    fun clearDaoItems(dao: BasketDao) {
        dao.deleteAll()
    }
}
