/*
 * Exercises the gift card form of the React Native payment step against the test server. Before
 * each test the checkout is started from the basket, and the payment step, the gift cards screen
 * and the gift card form are pushed in that order. The form is kept for the tests. A scanned code
 * travels from the scanner activity back as the answer to the form's scan push. That code is then
 * added as a GIFT_CERTIFICATE instrument before PLACE_ORDER runs on the checkout.
 */
package fr.valnodor.aoc2.ui.oldcheckout.giftcards

import android.Manifest
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.account.Answers
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.ui.newcheckout.ShopRule
import fr.valnodor.aoc2.ui.newcheckout.forResult
import fr.valnodor.aoc2.ui.newcheckout.idleUntil
import fr.valnodor.aoc2.ui.newcheckout.orderFromBasket
import fr.valnodor.aoc2.ui.oldcheckout.act
import fr.valnodor.aoc2.ui.oldcheckout.giftcardform.RNGiftCardFormActivity
import fr.valnodor.aoc2.ui.oldcheckout.main.RNMainCheckoutActivity
import fr.valnodor.aoc2.ui.oldcheckout.push
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Gift cards in the React Native checkout: the card form of the payment step gets the card number
 * from the gift card scanner, the shop checks the card and it pays the order.
 */
@RunWith(ValnodorTestRunner::class)
class GiftCardsTest {

    @get:Rule
    val shop = ShopRule(newCheckout = false, EMAIL, "Valnodor#2024", "P1004-01")
    private val server get() = shop.server
    private lateinit var steps: RNMainCheckoutActivity
    private lateinit var form: RNGiftCardFormActivity

    @Before
    fun setUp() {
        steps = orderFromBasket()
        // The gift cards screen is pushed from the payment step, not from the checkout. It is
        // typed so the form can be pushed from it.
        val giftCards = push<RNGiftCardsActivity>(push<RNBaseActivity<*>>(steps, "checkout.paymentMethods"), "checkout.paymentMethods.giftCards")
        form = push(giftCards, "checkout.paymentMethods.giftCardForm")
    }

    /**
     * Sends the instrument as the form's JS side would, with a fixed PIN, and returns the native
     * side's answer text.
     */
    private fun addGiftCard(code: String) = form.viewModel.act("SET_PAYMENT_INSTRUMENT",
        """{"payment_method_id":"GIFT_CERTIFICATE","gift_certificate_code":"$code","c_giftCardPinNo":"1234"}""")

    @Test
    fun scannedGiftCardPaysTheOrder() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val scanned = Answers()
        form.viewModel.push("checkout.paymentMethods.scan", null, scanned)
        // peek, unlike nextStartedActivityForResult, leaves the started-for-result intent queued
        // for forResult.
        idleUntil { shadowOf(form).peekNextStartedActivityForResult() != null }
        forResult<GiftCardBarCodeScannerActivity>(form) {
            // A CODE_39 result carrying the code is fed straight to the scanner's view model. The
            // scan push must then be answered with exactly that code.
            it.viewModel.barcodeResult(BarcodeResult(Result("7777000011112222", null, null, BarcodeFormat.CODE_39), null))
        }
        assertEquals("7777000011112222", scanned.await())

        assertTrue(addGiftCard(scanned.await()).contains("GIFT_CERTIFICATE"))
        server.approvePayments = true
        // approvePayments is set only after the card has been added and before the order is
        // placed, so the stored order must come out paid.
        steps.viewModel.act("PLACE_ORDER", null)

        val order = server.orders.single()
        assertEquals("paid", order["payment_status"])
        val payment = (order["payment_instruments"] as List<Map<String, Any?>>).single()
        assertEquals("7777000011112222", payment["gift_certificate_code"])
    }

    @Test
    fun unknownGiftCardIsRefused() {
        val answer = addGiftCard("1111222233334444")

        assertTrue(answer, answer.contains("Carte cadeau inconnue."))
        // A refused code must leave the basket's instrument list empty rather than absent. The !!
        // fails the test if the basket itself is gone.
        assertEquals(emptyList<Any>(), server.basketOf(EMAIL)!!["payment_instruments"])
    }

    private companion object {
        const val EMAIL = "camille.martin@example.com"
    }
}
