/*
 * Turns OrderServiceCall observables into callback results. Placing an order chains the order
 * creation into payOrder, which sends at most one payment update chosen by a fixed priority over
 * the payment instruments. The confirm and cancel methods for redirection payments pass their
 * arguments straight through. Every call goes through subscribe, which runs the request on the io
 * scheduler and delivers the result on the main thread. Saved cards and cards entered once are
 * told apart through TemporaryCreditCardsHolder.
 */
package fr.valnodor.aoc2.data.order

import fr.valnodor.aoc2.data.BaseSimpleRepository
import fr.valnodor.aoc2.data.basket.remote.OrderPaymentInstrument
import fr.valnodor.aoc2.data.network.order.OrderServiceCall
import fr.valnodor.aoc2.data.order.local.AuthDetails
import fr.valnodor.aoc2.data.order.local.KlarnaRedirectionParams
import fr.valnodor.aoc2.data.order.local.OrderPaymentCreditCard
import fr.valnodor.aoc2.data.order.remote.Order
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.storage.singleton.TemporaryCreditCardsHolder
import fr.valnodor.aoc2.utils.PaymentUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Orders of the Commerce API checkout: placing the basket's order and paying it.
 */
class OrderRepository(
    orderServiceCall: OrderServiceCall,
    private val aoc2SharedPreferences: Aoc2SharedPreferences,
    private val temporaryCreditCardsHolder: TemporaryCreditCardsHolder
) : BaseSimpleRepository<OrderServiceCall, Order>(orderServiceCall) {

    /**
     * Both methods are called on the main thread, through subscribe.
     */
    interface OrderCallback {
        fun onOrderSuccessful(order: Order)
        /**
         * Receives any error of the chain, including errors raised while placing the order before
         * payment.
         */
        fun onOrderFailed(throwable: Throwable)
    }

    /**
     * Places the basket's order, then sets its primary payment method on it. A redirection
     * payment (PayPal, Sofort, FIT) comes back with the page to pay on, Klarna with its session.
     */
    fun placeOrder(callback: OrderCallback, basketId: String, orderPaymentInstruments: List<OrderPaymentInstrument>?) =
        subscribe(callback, serviceCall.placeBasketOrderWithoutDspAuth(basketId).flatMap { payOrder(it, orderPaymentInstruments) })

    /**
     * As [placeOrder], for a card authenticated on its issuer's 3-D Secure v1 page: the order is
     * placed with the signed PaRes the page gave back.
     */
    fun placeOrderWithDsp1(callback: OrderCallback, basketId: String, orderPaymentInstruments: List<OrderPaymentInstrument>?, signedPaRes: String) =
        subscribe(callback, serviceCall.placeBasketOrderWithDspHeaders(basketId, null, signedPaRes).flatMap { payOrder(it, orderPaymentInstruments) })

    /**
     * The confirm and cancel pairs below pass straight to the service call, so only the order
     * number and the instrument id tie them to a placed order.
     */
    fun confirmPaypalOrder(callback: OrderCallback, orderNumber: String, paypalInstrumentId: String, token: String) =
        subscribe(callback, serviceCall.confirmPaypalOrder(orderNumber, paypalInstrumentId, token))

    fun cancelPaypalOrder(callback: OrderCallback, orderNumber: String, paypalInstrumentId: String) =
        subscribe(callback, serviceCall.cancelPaypalOrder(orderNumber, paypalInstrumentId))

    fun confirmSofortOrder(callback: OrderCallback, orderNumber: String, sofortInstrumentId: String, token: String) =
        subscribe(callback, serviceCall.confirmSofortOrder(orderNumber, sofortInstrumentId, token))

    fun cancelSofortOrder(callback: OrderCallback, orderNumber: String, sofortInstrumentId: String) =
        subscribe(callback, serviceCall.cancelSofortOrder(orderNumber, sofortInstrumentId))

    fun confirmFitOrder(callback: OrderCallback, orderNumber: String, fitInstrumentId: String, token: String) =
        subscribe(callback, serviceCall.confirmFitOrder(orderNumber, fitInstrumentId, token))

    /**
     * The only cancel call that takes a token, and it may be null.
     */
    fun cancelFitOrder(callback: OrderCallback, orderNumber: String, fitInstrumentId: String, token: String?) =
        subscribe(callback, serviceCall.cancelFitOrder(orderNumber, fitInstrumentId, token))

    fun confirmKlarnaOrder(callback: OrderCallback, orderNumber: String, klarnaInstrumentId: String, token: String) =
        subscribe(callback, serviceCall.confirmKlarnaOrder(orderNumber, klarnaInstrumentId, token))

    fun cancelKlarnaOrder(callback: OrderCallback, orderNumber: String, klarnaInstrumentId: String) =
        subscribe(callback, serviceCall.cancelKlarnaOrder(orderNumber, klarnaInstrumentId))

    /**
     * Sends the auth details for the order as they are, with no payment step.
     */
    fun patchTorraRelOrder(callback: OrderCallback, orderNumber: String, authDetails: AuthDetails) =
        subscribe(callback, serviceCall.patchTorraRelOrder(orderNumber, authDetails))

    /**
     * Sends one payment update for the placed order. The first instrument kind found wins: cash on
     * delivery, PayPal, Sofort, FIT, Klarna, Multibanco, credit card, credit memo, then gift card.
     */
    private fun payOrder(order: Order, instruments: List<OrderPaymentInstrument>?): Observable<Order> {
        // An order without a number is returned as placed, and no payment update is sent.
        val orderNumber = order.orderNo ?: return Observable.just(order)
        // Each early return stops the chain. For example, instruments holding a credit card and a
        // gift card send only the credit card update.
        PaymentUtils.getCashOnDeliveryFromPaymentInstruments(instruments)?.let {
            return serviceCall.updateBasketOrderCashOnDelivery(orderNumber, it)
        }
        PaymentUtils.getPaypalFromPaymentInstruments(instruments)?.let { return serviceCall.updateBasketOrderPaypal(orderNumber, it) }
        PaymentUtils.getSofortFromPaymentInstruments(instruments)?.let { return serviceCall.updateBasketOrderSofort(orderNumber, it) }
        PaymentUtils.getFitFromPaymentInstruments(instruments)?.let { return serviceCall.updateBasketOrderFit(orderNumber, it) }
        PaymentUtils.getKlarnaFromPaymentInstruments(instruments)?.let {
            // Klarna also gets the email of the last successful login as a redirection parameter.
            return serviceCall.updateBasketOrderKlarna(orderNumber, it, KlarnaRedirectionParams(klarnaEmail = aoc2SharedPreferences.lastSuccessfulAuthUserEmail))
        }
        PaymentUtils.getMultibancoFromPaymentInstruments(instruments)?.let { return serviceCall.updateBasketOrderMultibanco(orderNumber, it) }
        // A card without an instrument id is sent with "".
        PaymentUtils.getCreditCardFromPaymentInstruments(instruments)?.let { card ->
            return serviceCall.updateBasketOrderCreditCard(orderNumber, card.paymentInstrumentId.orEmpty(), toOrderCreditCard(card))
        }
        PaymentUtils.getCreditMemoFromPaymentInstruments(instruments)?.let { return serviceCall.updateBasketOrderCreditMemo(orderNumber, it) }
        PaymentUtils.getGiftCardFromPaymentInstruments(instruments)?.let { return serviceCall.updateBasketOrderGiftCard(orderNumber, it) }
        // No matching instrument leaves the order as placed.
        return Observable.just(order)
    }

    /**
     * A saved card is paid with the customer's card; a card entered for this order only with its
     * card processor token.
     */
    private fun toOrderCreditCard(card: OrderPaymentInstrument): OrderPaymentCreditCard {
        // Null when the instrument carries no payment card.
        val cardType = card.payment_card?.card_type
        // Only an id missing from the temporary holder counts as a saved card.
        return if (temporaryCreditCardsHolder.getTemporaryCreditCardById(card.paymentInstrumentId) == null) {
            // Saved card: the customer's stored card id is read from the shared preferences by
            // instrument id; no token is sent.
            OrderPaymentCreditCard(
                card.amount, card.paymentMethodId, cardType, null,
                aoc2SharedPreferences.getCreditCardIdInCustomerByKey(card.paymentInstrumentId), null, null
            )
        } else {
            // Card entered for this order: it carries the transient token and no stored card id.
            OrderPaymentCreditCard(card.amount, cardType, card.paymentMethodId, null, null, card.transientToken)
        }
    }

    /**
     * Returns nothing to the caller; the result reaches it only through the callback.
     */
    private fun subscribe(callback: OrderCallback, observable: Observable<Order>) {
        // The request runs on the io scheduler, and observeOn moves the result and the error to
        // the main thread.
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onOrderSuccessful(it) }, { callback.onOrderFailed(it) })
    }
}
