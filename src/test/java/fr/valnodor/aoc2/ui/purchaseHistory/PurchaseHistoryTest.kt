/*
 * Places an order on the local server, then opens the history screen from the account tab, so
 * every test starts on it. The tests reach the tab fragments through `tab` and send the fragments'
 * RN actions. They check the JSON answers for the order number, its product, its tracking status
 * or a ticket number.
 */
package fr.valnodor.aoc2.ui.purchaseHistory

import androidx.viewpager.widget.ViewPager
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.account.Answers
import fr.valnodor.aoc2.ui.account.accountTab
import fr.valnodor.aoc2.ui.account.appCoordinator
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.account.next
import fr.valnodor.aoc2.ui.account.reactRootView
import fr.valnodor.aoc2.ui.purchaseHistory.instoreorder.InstoreOrdersFragment
import fr.valnodor.aoc2.ui.purchaseHistory.main.RNPurchaseHistoryActivity
import fr.valnodor.aoc2.ui.purchaseHistory.onlineorder.RNOnlineOrdersFragment
import fr.valnodor.aoc2.ui.purchaseHistory.orderDetails.RNOrderDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The purchase history of the account tab: its online tab lists the customer's orders and opens
 * an order's details and its packages, its in-store tab lists the tickets of the loyalty card.
 */
@RunWith(ValnodorTestRunner::class)
class PurchaseHistoryTest {

    @get:Rule
    val local = LocalServerRule()
    /**
     * The rule's server is read once, when the test instance is built.
     */
    private val server = local.server
    /**
     * Set in setUp, before each test runs.
     */
    private lateinit var history: RNPurchaseHistoryActivity
    private lateinit var orderNo: String

    @Before
    fun setUp() {
        // The order is placed in the server's shop before the app starts: a new basket with one
        // unit of P1001-01, whose order number the tests search for.
        orderNo = server.shop.run { placeOrder(newBasket("00010001").also { addItem(it, "P1001-01", 1, null) }) }.no
        val profile = accountTab(server)
        profile.viewModel.push("account.history", null, Answers())
        history = next(profile, RNPurchaseHistoryActivity::class.java)
    }

    /**
     * Reified so that `is T` can be checked at run time; waits until the pager has added a
     * fragment of type T and returns the first one.
     */
    private inline fun <reified T> tab(): T {
        idleUntil { history.supportFragmentManager.fragments.any { it is T } }
        return history.supportFragmentManager.fragments.filterIsInstance<T>().first()
    }

    @Test
    fun onlineOrdersOpenTheirDetails() {
        val online = tab<RNOnlineOrdersFragment>()
        assertEquals("account.history.online", online.reactRootView.jsModuleName)
        val orders = Answers()
        // A start of 0 asks for the first page of online orders.
        online.fragmentViewModel.performAction("ONLINE_PURCHASE_LOAD_DATA", """{"start":0}""", orders)
        assertTrue(orders.await().contains(orderNo))

        // React Native pushes through the screen hosting the tab
        history.viewModel.push("account.history.order.detail", """{"orderId":"$orderNo"}""", Answers())
        val details = next(history, RNOrderDetailsActivity::class.java)
        assertEquals("account.history.order.detail", details.reactRootView().jsModuleName)
        val order = Answers()
        details.viewModel.performAction("STORE_PURCHASE_LOAD_ORDER", """{"orderId":"$orderNo"}""", order)
        assertTrue(order.await().contains("P1001-01"))
        // its packages, from the order tracking service: the order is not paid yet
        val tracking = Answers()
        details.viewModel.performAction("STORE_PURCHASE_GET_ORDER_TRACKING", """{"orderNumber":"$orderNo"}""", tracking)
        assertTrue(tracking.await().contains("WAITING_FOR_PAYMENT"))
    }

    @Test
    fun inStoreOrdersComeFromTheLoyaltyCard() {
        // Moving the pager to index 1 creates the in-store tab's fragment.
        history.findViewById<ViewPager>(R.id.purshase_history_pager)!!.currentItem = 1
        val inStore = tab<InstoreOrdersFragment>()
        // The fragment's root view gets its module name only after the fragment has started it, so
        // the test waits for it.
        idleUntil { inStore.reactRootView.jsModuleName != null }
        assertEquals("account.history.store", inStore.reactRootView.jsModuleName)
        val tickets = Answers()
        inStore.fragmentViewModel.performAction("STORE_PURCHASE_LOAD_DATA", "{}", tickets)
        assertTrue(tickets.await().contains("T-2024-0312"))
    }
}
