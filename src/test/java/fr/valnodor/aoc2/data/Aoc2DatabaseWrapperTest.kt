/*
 * Drives the database wrapper that Koin supplies through the basket and wish list helper objects,
 * and checks counts and contents after each step. The basket case seeds one local line, merges a
 * parsed server basket into it, edits and deletes lines by server item id, and reads back what
 * would be sent. The wish list case writes, closes the database and reads back through a new
 * wrapper built on the same application.
 */
package fr.valnodor.aoc2.data

import com.google.gson.Gson
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.basket.db.BasketDaoUtils
import fr.valnodor.aoc2.data.basket.db.BasketItemEntity
import fr.valnodor.aoc2.data.basket.local.LocalBasket
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.data.productsdetails.local.EngravingDetails
import fr.valnodor.aoc2.data.productsdetails.local.SingleEngrave
import fr.valnodor.aoc2.data.wishlist.db.WishListDaoUtils
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment

/**
 * The local database: basket lines synced with the server's basket keep the engraving and the
 * "added by the shopper" mark they had; wish list ids stay on disk.
 */
@RunWith(ValnodorTestRunner::class)
class Aoc2DatabaseWrapperTest {

    private val database get() = GlobalContext.get().get<Aoc2DatabaseWrapper>()

    @Test
    fun basketLinesSyncedWithTheServerBasketKeepTheirEngravingAndOrigin() {
        val dao = database.getBasketDao()
        val engraving = EngravingDetails(listOf(SingleEngrave("gold", "serif", "Camille", null, null)))
        // One local line for P1 carries an engraving and the shopper mark but no server item id
        // yet; the sync below must keep both.
        dao.insertAll(BasketItemEntity(skuId = "P1", quantity = 1, engravingDetails = engraving, itemId = null, userAdded = true))

        val remote = Gson().fromJson(
            """{"basket_id":"b1","currency":"EUR","product_items":[
              {"product_id":"P1","item_id":"i1","quantity":2},{"product_id":"P2","item_id":"i2","quantity":1},
              {"product_id":"S1","item_id":"i3","quantity":1}]}""", RemoteBasket::class.java)
        val prefs = GlobalContext.get().get<Aoc2SharedPreferences>()
        // The server basket lists P1, P2 and S1, and three lines are expected. Only P2 is in the
        // passed set; S1, absent from it, is counted here but left out of the list built for
        // sending below.
        assertEquals(3, BasketDaoUtils.syncDaoEntities(dao, LocalBasket(remote, prefs), setOf("P2")))

        assertEquals("i1", BasketDaoUtils.getItemIdFromVariantId(dao, "P1"))
        // Quantities are changed by server item id: i2 is P2's line, so P2 goes from 1 to 4 in
        // what is sent.
        dao.updateQuantityForItemId(4, "i2")
        val toSend = BasketDaoUtils.daoContentToRemoteContent(dao).map { Triple(it.productId, it.quantity, it.engravingDetails) }
        // P1 takes the server quantity 2 but keeps its local engraving; P2 came from the server
        // and has none.
        assertEquals(listOf(Triple("P1", 2, engraving), Triple("P2", 4, null)), toSend)

        dao.deleteItemId("i1")
        assertNull(BasketDaoUtils.getItemIdFromVariantId(dao, "P1"))
        // An empty basket with no id set still yields 2 here, matching the two lines P2 and S1
        // left after i1 was deleted. The clear call below is what empties the table.
        assertEquals(2, BasketDaoUtils.syncDaoEntities(dao, LocalBasket(), null))
        BasketDaoUtils.clearDaoItems(dao)
        assertFalse(BasketDaoUtils.hasDaoItems(dao))
    }

    @Test
    fun wishListIdsAreKeptOnDisk() {
        val dao = database.getWishListDao()
        WishListDaoUtils.add(dao, "P1")
        WishListDaoUtils.add(dao, "P2")
        // Adding P2 a second time must not make a second row, since the reopened list holds P2
        // only once.
        WishListDaoUtils.add(dao, "P2")
        WishListDaoUtils.remove(dao, "P1")
        // Closing before reopening shows that the ids come back from disk and not from the open
        // instance.
        database.close()

        val reopened = Aoc2DatabaseWrapper(RuntimeEnvironment.getApplication()).getWishListDao()
        assertEquals(listOf("P2"), reopened.getAll().map { it.productId })
        assertTrue(WishListDaoUtils.isInWishList(reopened, "P2"))
        assertFalse(WishListDaoUtils.isInWishList(reopened, "P1"))
    }
}
