/*
 * Opens a product variant whose notify-me button is visible and sends the same e-mail twice
 * through the RN form's NOTIFY action. The first answer is exactly the success JSON. The second
 * carries a 409 status code and also raises a toast, so a repeated registration reaches both the
 * JS side and the user.
 */
package fr.valnodor.aoc2.ui.productdetails.notifyme

import android.view.View
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.account.Answers
import fr.valnodor.aoc2.ui.account.reactRootView
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** "Notify me" on a variant out of stock: the React Native form registers the e-mail once for that variant. */
@RunWith(ValnodorTestRunner::class)
class NotifyMeTest {
    private lateinit var app: AppUnderTest

    @Before
    fun setUp() { app = AppUnderTest().start() }

    @After
    fun tearDown() = app.shutdown()

    @Test
    fun outOfStockVariantRegistersTheEmailOnce() {
        app.get<AppCoordinatorImpl>().goToProductDetails("P1001-03", "product screen")
        val pdp = app.pushed<ProductDetailsActivity>()
        // The button's visibility depends on availability, so it is checked only once availability
        // has loaded.
        idleUntil { pdp.viewModel.localProductAvailability.value != null }
        val notifyMe = pdp.findViewById<View>(R.id.button_notify_me_home)!!
        assertEquals(View.VISIBLE, notifyMe.visibility)
        notifyMe.performClick()

        val form = app.pushed<RNProductNotifyMeActivity>()
        assertEquals("shop.notifyme", form.reactRootView().jsModuleName)
        val mail = """{"mail":"alice@example.com"}"""
        // await blocks until the bridge callback has been called.
        assertEquals("""{"result":"success"}""", Answers().also { form.viewModel.performAction("NOTIFY", mail, it) }.await())

        val again = Answers().also { form.viewModel.performAction("NOTIFY", mail, it) }.await()
        // The answer doubles as the assertion message, so a failure shows it.
        assertTrue(again, again.contains("\"statusCode\":\"409\""))
        idleUntil { ShadowToast.getTextOfLatestToast() == "Client already registered for this product" }
    }
}
