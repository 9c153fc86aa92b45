/*
 * Pays for the basket through the bundled SDK, driving its screens directly under Robolectric. The
 * RN view model's PLACE_TORRAREL_ORDER action starts the SDK activity. The test builds that
 * activity from the captured intent, fills the card form in the sheet's list and taps pay twice.
 * The bridge answer collected in `placed` stays empty while the server refuses the payment. It
 * comes back only after `approvePayments` is set, so one sheet and one pending answer cover both
 * attempts.
 */
package fr.valnodor.aoc2.ui.oldcheckout.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.torrarel.paymentsdk.R
import com.torrarel.paymentsdk.ui.main.SDKMainFragmentModal
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.account.Answers
import fr.valnodor.aoc2.ui.newcheckout.ShopRule
import fr.valnodor.aoc2.ui.newcheckout.idleUntil
import fr.valnodor.aoc2.ui.newcheckout.orderFromBasket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The React Native checkout paid through the bundled card-payment SDK: its sheet lists the
 * basket's methods, takes the card, and the order placed with the card's token is refused (the
 * sheet says so), then paid once payments are approved, with the card as its one instrument.
 */
@RunWith(ValnodorTestRunner::class)
class TorraRelCheckoutTest {

    /**
     * The rule gets the checkout switch, the credentials and the single product code; `server`
     * reads the rule's server on each access.
     */
    @get:Rule
    val shop = ShopRule(newCheckout = false, EMAIL, "Valnodor#2024", "P1004-01")
    private val server get() = shop.server

    @Test
    fun cardRefusedThenPaid() {
        val steps = orderFromBasket<RNMainCheckoutActivity>()
        val placed = Answers().also { steps.viewModel.performAction("PLACE_TORRAREL_ORDER", null, it) }
        var request: Intent? = null
        // nextStartedActivity takes the intent off the queue, so the loop keeps the first non-null
        // one in `request` for the checks below.
        idleUntil { request = shadowOf(steps).nextStartedActivity; request != null }
        assertEquals("com.torrarel.paymentsdk.TorraRelSdkActivity", request!!.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val sdk = Robolectric.buildActivity(Class.forName(request!!.component!!.className) as Class<Activity>, request).setup().get()
        val sheet = (sdk as AppCompatActivity).supportFragmentManager.findFragmentByTag("NORBRSDK-M0D4L-ACT") as SDKMainFragmentModal
        val methods = sheet.requireView().findViewById<RecyclerView>(R.id.TorraRelSdk_rv_payment_methods)
        // The list fills asynchronously, so the first row is clicked only once exactly one row is
        // shown.
        idleUntil { methods.childCount == 1 }

        methods.getChildAt(0).performClick()
        var form: View? = null
        // The view holder is looked up again on each pass until the expanded card form body is
        // shown.
        idleUntil { form = methods.findViewHolderForAdapterPosition(0)?.itemView; form?.findViewById<View>(R.id.card_form_item_body)?.isShown == true }
        form!!.findViewById<EditText>(R.id.card_form_item_input_cardNumber).setText("4111111111111111")
        form!!.findViewById<EditText>(R.id.card_form_item_input_card_expiryDate).setText("1230")
        form!!.findViewById<EditText>(R.id.card_form_item_input_cardCvv).setText("123")
        val pay = sheet.requireView().findViewById<View>(R.id.TorraRelSdk_btn_pay)
        // The pay button is polled until it is enabled after the three inputs are set, before it
        // is clicked.
        idleUntil { pay.isEnabled }

        pay.performClick()
        idleUntil { sheet.childFragmentManager.findFragmentByTag("NORBRSDK-STEP")?.javaClass?.simpleName == "SDKErrorFragment" }
        // The refusal step is a dialog fragment with its own window, so its text is searched in
        // the dialog's decor view rather than in the sheet's view tree.
        val refusal = (sheet.childFragmentManager.findFragmentByTag("NORBRSDK-STEP") as DialogFragment).requireDialog().window!!.decorView
        assertTrue(ArrayList<View>().also { refusal.findViewsWithText(it, "Payment refused", View.FIND_VIEWS_WITH_TEXT) }.single().isShown)
        assertTrue(server.basketOf(EMAIL) != null)
        assertTrue(server.orders.none { it["payment_status"] == "paid" })
        // An empty `placed` means the bridge callback has not been called after the refusal.
        assertTrue(placed.values.isEmpty())

        server.approvePayments = true
        // The second click reuses the card already typed into the form.
        pay.performClick()
        val answer = placed.await()
        val paid = server.orders.single { it["payment_status"] == "paid" }
        assertTrue(answer.contains(paid["order_no"].toString()))
        assertEquals(1, (paid["payment_instruments"] as List<*>).size)
    }

    private companion object {
        const val EMAIL = "camille.martin@example.com"
    }
}
