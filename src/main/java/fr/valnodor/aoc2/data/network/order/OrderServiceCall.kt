/*
 * Sends the app's order HTTP calls: it places a basket order, attaches or patches payment
 * instruments on an order, and confirms or cancels redirect-based payments. Each public method
 * builds a list of path segments, asks OrderUrlBuilder for a full URL using the current
 * LocaleUtils locale config, and builds a JSON body map or passes a typed body object. It then
 * hands both to the Retrofit interface OrderRequestAPI. Most calls return an RxJava
 * Observable<Order>; the session-cookie call is a suspend function returning the raw Response. Two
 * methods write into the inherited headersArrayList, and nothing here removes those entries, so
 * they stay on this instance for later calls.
 */
package fr.valnodor.aoc2.data.network.order

import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.order.local.AuthDetails
import fr.valnodor.aoc2.data.order.local.KlarnaRedirectionParams
import fr.valnodor.aoc2.data.order.local.OrderCashOnDelivery
import fr.valnodor.aoc2.data.order.local.OrderCreditMemo
import fr.valnodor.aoc2.data.order.local.OrderFit
import fr.valnodor.aoc2.data.order.local.OrderGiftCard
import fr.valnodor.aoc2.data.order.local.OrderKlarna
import fr.valnodor.aoc2.data.order.local.OrderMultibanco
import fr.valnodor.aoc2.data.order.local.OrderPaymentCreditCard
import fr.valnodor.aoc2.data.order.local.OrderPaypal
import fr.valnodor.aoc2.data.order.local.OrderSofort
import fr.valnodor.aoc2.data.order.remote.Order
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The preference store and the nullable mock configuration are only forwarded to the base class;
 * this class also keeps the preference store for its URL builder.
 */
class OrderServiceCall(aoc2SharedPreferences: Aoc2SharedPreferences,
                       mockServiceConfig: MockServiceConfig?) :
        BaseApiValnodorServiceCall(aoc2SharedPreferences, mockServiceConfig) {

    /**
     * The Retrofit proxy is created once, at construction, from the inherited requestBuilder, and
     * every public method sends its request through it.
     */
    private val orderRequestAPI: OrderRequestAPI = requestBuilder.create(OrderRequestAPI::class.java)
    private val orderUrlBuilder: OrderUrlBuilder = OrderUrlBuilder(aoc2SharedPreferences)

    /**
     * POSTs to the "orders" path with the body {"basket_id": basketId}. This method does not touch
     * headersArrayList, so it adds no 3DS headers of its own.
     */
    fun placeBasketOrderWithoutDspAuth(basketId: String): Observable<Order> {

        val requestPathNames = listOf("orders")
        val bodyMap = HashMap<String, Any>().apply {
            put("basket_id", basketId)
        }

        return orderRequestAPI.placeBasketOrder(
                orderUrlBuilder.placeBasketOrder(requestPathNames, LocaleUtils.getLocaleConfig()), bodyMap
        )
    }

    /**
     * Returns the raw Retrofit Response rather than a parsed body, so the caller can read the
     * status and headers directly. The request is a POST with no body.
     */
    suspend fun fetchCustomerSessionCookies(): Response<Any> {

        // Overwrites the "Cookie" entry of the shared header map before this request and leaves it
        // that way for later calls on this instance.
        headersArrayList["Cookie"] = ""

        val requestPathNames = listOf("sessions")
        return orderRequestAPI.fetchCustomerSessionCookies(
                orderUrlBuilder.fetchCustomerSessionCookies(requestPathNames, LocaleUtils.getLocaleConfig())
        )
    }

    /**
     * Same POST as placeBasketOrderWithoutDspAuth, but the basket id may be null and is still put
     * into the body, and the two 3DS values are stored as headers first.
     */
    fun placeBasketOrderWithDspHeaders(
            basketId: String?,
            dsp2TransactionIdHeaderParam: String?,
            dsp1SignedPaResHeaderParam: String?
    ): Observable<Order> {

        val requestPathNames = listOf("orders")
        val bodyMap = HashMap<String, Any?>().apply {
            put("basket_id", basketId)
        }

        // 3DS authentication values are sent as request headers
        headersArrayList.put("cardinaltransactionid", dsp2TransactionIdHeaderParam)
        // Each put replaces any earlier value under the same key, so a second order attempt sends
        // the newest transaction id and PaRes.
        headersArrayList.put("signedpares", dsp1SignedPaResHeaderParam)

        return orderRequestAPI.placeBasketOrderWithHeaders(
                orderUrlBuilder.placeBasketOrderWithHeaders(requestPathNames.filterNotNull(), LocaleUtils.getLocaleConfig()), bodyMap
        )
    }

    fun updateBasketOrderCreditCard(orderNumber: String, paymentInstrumentId: String,
                                    orderPaymentCreditCard: OrderPaymentCreditCard?
    ): Observable<Order> {

        // Example: order "0001" with instrument "PI7" gives the segments
        // orders/0001/payment_instruments/PI7. The typed card object, possibly null, is the
        // request body itself.
        val requestPathNames = listOf("orders", orderNumber, "payment_instruments", paymentInstrumentId)

        return orderRequestAPI.updateBasketOrderPaymentCreditCard(
                orderUrlBuilder.updateBasketOrderPaymentInstrument(requestPathNames, LocaleUtils.getLocaleConfig()),
                orderPaymentCreditCard
        )
    }

    fun updateBasketOrderCreditMemo(orderNumber: String, orderCreditMemo: OrderCreditMemo): Observable<Order> {

        // The instrument id can be null. filterNotNull then drops it, so the URL ends at
        // orders/<n>/payment_instruments instead of naming an instrument.
        val requestPathNames = listOf("orders", orderNumber, "payment_instruments", orderCreditMemo.paymentInstrumentId)

        // The credit memo sends both the payment method id and the amount, and null values are
        // allowed in the map.
        val bodyMap = HashMap<String, Any?>().apply {
            put("payment_method_id", orderCreditMemo.paymentMethodId)
            put("amount", orderCreditMemo.amount)
        }

        return orderRequestAPI.updateBasketOrderCreditMemo(
                orderUrlBuilder.updateBasketOrderPaymentInstrument(requestPathNames.filterNotNull(), LocaleUtils.getLocaleConfig()),
                bodyMap
        )
    }

    fun updateBasketOrderCashOnDelivery(orderNumber: String, orderCashOnDelivery: OrderCashOnDelivery): Observable<Order> {

        // The same path shape as the credit memo, but the URL comes from the cash-on-delivery
        // builder method.
        val requestPathNames = listOf("orders", orderNumber, "payment_instruments", orderCashOnDelivery.paymentInstrumentId)


        val bodyMap = HashMap<String, Any?>().apply {
            put("payment_method_id", orderCashOnDelivery.paymentMethodId)
            put("amount", orderCashOnDelivery.amount)
        }

        return orderRequestAPI.updateBasketOrderCashOnDelivey(
                orderUrlBuilder.updateBasketOrderCashOnDelivery(requestPathNames.filterNotNull(), LocaleUtils.getLocaleConfig()),
                bodyMap
        )
    }

    fun updateBasketOrderSofort(orderNumber: String, orderSofort: OrderSofort): Observable<Order> {

        val requestPathNames = listOf("orders", orderNumber, "payment_instruments", orderSofort.paymentInstrumentId)


        // Sofort sends only the payment method id, with no amount.
        val bodyMap = HashMap<String, Any?>().apply {
            put("payment_method_id", orderSofort.paymentMethodId)
        }

        return orderRequestAPI.updateBasketOrderSofort(
                orderUrlBuilder.updateBasketOrderSofort(requestPathNames.filterNotNull(), LocaleUtils.getLocaleConfig()),
                bodyMap
        )
    }

    fun updateBasketOrderPaypal(orderNumber: String, orderPaypal: OrderPaypal): Observable<Order> {

        // PayPal follows the Sofort pattern: only the method id goes in the body, and a null
        // instrument id is filtered out of the path.
        val requestPathNames = listOf("orders", orderNumber, "payment_instruments", orderPaypal.paymentInstrumentId)


        val bodyMap = HashMap<String, Any?>().apply {
            put("payment_method_id", orderPaypal.paymentMethodId)
        }

        return orderRequestAPI.updateBasketOrderPaypal(
                orderUrlBuilder.updateBasketOrderPaypal(requestPathNames.filterNotNull(), LocaleUtils.getLocaleConfig()),
                bodyMap
        )
    }

    /**
     * OrderKlarna supplies only the instrument id for the path. The nullable redirection
     * parameters object is sent unchanged as the body.
     */
    fun updateBasketOrderKlarna(orderNumber: String, orderKlarna: OrderKlarna, klarnaRedirectionParams: KlarnaRedirectionParams?): Observable<Order> {

        val requestPathNames = listOf("orders", orderNumber, "payment_instruments", orderKlarna.paymentInstrumentId)

        return orderRequestAPI.updateBasketOrderKlarna(
                orderUrlBuilder.updateBasketOrderKlarna(requestPathNames.filterNotNull(), LocaleUtils.getLocaleConfig()),
                klarnaRedirectionParams
        )
    }

    fun updateBasketOrderMultibanco(orderNumber: String, orderMultibanco: OrderMultibanco): Observable<Order> {

        val requestPathNames = listOf("orders", orderNumber, "payment_instruments", orderMultibanco.paymentInstrumentId)

        // Multibanco, like the credit memo and cash on delivery, sends an amount along with the
        // method id.
        val bodyMap = HashMap<String, Any?>().apply {
            put("amount", orderMultibanco.amount)
            put("payment_method_id", orderMultibanco.paymentMethodId)
        }

        return orderRequestAPI.updateBasketOrderMultibanco(
                orderUrlBuilder.updateBasketOrderMultibanco(requestPathNames.filterNotNull(), LocaleUtils.getLocaleConfig()),
                bodyMap
        )
    }

    /**
     * PATCHes the order resource itself (orders/<n>), not a payment instrument. The AuthDetails
     * object is nested under "c_authDetails" and serialized by Retrofit's converter.
     */
    fun patchTorraRelOrder(orderNumber: String, authDetails: AuthDetails): Observable<Order> {
        val requestPathNames = listOf("orders", orderNumber)

        val bodyMap = HashMap<String, Any>().apply {
            put("c_authDetails", authDetails)
        }

        return orderRequestAPI.patchTorraRel3dsOrder(
                orderUrlBuilder.patchTorraRel3dsOrder(requestPathNames, LocaleUtils.getLocaleConfig()), bodyMap
        )
    }

    /**
     * The same pattern as Sofort and PayPal, with the FIT instrument and method id.
     */
    fun updateBasketOrderFit(orderNumber: String, orderFit: OrderFit): Observable<Order> {
        val requestPathNames = listOf("orders", orderNumber, "payment_instruments", orderFit.paymentInstrumentId)

        val bodyMap = HashMap<String, Any?>().apply {
            put("payment_method_id", orderFit.paymentMethodId)
        }

        return orderRequestAPI.updateBasketOrderFit(
                orderUrlBuilder.updateBasketOrderFit(requestPathNames.filterNotNull(), LocaleUtils.getLocaleConfig()),
                bodyMap
        )
    }

    /**
     * The method id and cancel flag are fixed here. The instrument id is non-null, so the path is
     * passed without filtering.
     */
    fun cancelPaypalOrder(orderNumber: String, paypalInstrumentId: String): Observable<Order> {

        val requestPathNames = listOf("orders", orderNumber, "payment_instruments", paypalInstrumentId)


        val bodyMap = HashMap<String, Any?>().apply {
            put("payment_method_id", "PayPal")
            put("c_payPalCancel", true)
        }

        return orderRequestAPI.cancelPaypalOrder(
                orderUrlBuilder.cancelPaypalOrder(requestPathNames, LocaleUtils.getLocaleConfig()),
                bodyMap
        )
    }

    /**
     * Klarna cancel uses the fixed method id "KLARNA-SSL" with the "c_klarnaCANCEL" flag.
     */
    fun cancelKlarnaOrder(orderNumber: String, klarnaInstrumentId: String): Observable<Order> {

        val requestPathNames = listOf("orders", orderNumber, "payment_instruments", klarnaInstrumentId)


        val bodyMap = HashMap<String, Any>().apply {
            put("payment_method_id", "KLARNA-SSL")
            put("c_klarnaCANCEL", true)
        }

        return orderRequestAPI.cancelKlarnaOrder(
                orderUrlBuilder.cancelKlarnaOrder(requestPathNames, LocaleUtils.getLocaleConfig()),
                bodyMap
        )
    }

    /**
     * The PayPal return token travels in "c_payPalToken" on a PATCH of the PayPal instrument.
     */
    fun confirmPaypalOrder(
            orderNumber: String, paypalInstrumentId: String, paypalConfirmationToken: String): Observable<Order> {

        val requestPathNames = listOf("orders", orderNumber, "payment_instruments", paypalInstrumentId)


        val bodyMap = HashMap<String, Any>().apply {
            put("payment_method_id", "PayPal")
            put("c_payPalToken", paypalConfirmationToken)
        }

        return orderRequestAPI.confirmPaypalOrder(
                 orderUrlBuilder.confirmPaypalOrder(requestPathNames, LocaleUtils.getLocaleConfig()),
                bodyMap
        )
    }

    /**
     * The URL is built by the same builder method as the PayPal cancel, fed with the Sofort
     * instrument's path, and the request goes through the cancelSofortOrder endpoint.
     */
    fun cancelSofortOrder(orderNumber: String, sofortInstrumentId: String): Observable<Order> {

        val requestPathNames = listOf("orders", orderNumber, "payment_instruments", sofortInstrumentId)


        val bodyMap = HashMap<String, Any>().apply {
            put("payment_method_id", "Sofort")
            put("c_sofortCancel", true)
        }

        return orderRequestAPI.cancelSofortOrder(
                orderUrlBuilder.cancelPaypalOrder(requestPathNames, LocaleUtils.getLocaleConfig()),
                bodyMap
        )
    }

    /**
     * Uses the PayPal-confirm URL builder and the confirmSofortOrder endpoint. The token is sent
     * under "c_orderToken".
     */
    fun confirmSofortOrder(
            orderNumber: String, sofortInstrumentId: String, sofortConfirmationToken: String): Observable<Order> {

        val requestPathNames = listOf("orders", orderNumber, "payment_instruments", sofortInstrumentId)


        val bodyMap = HashMap<String, Any>().apply {
            put("payment_method_id", "Sofort")
            put("c_orderToken", sofortConfirmationToken)
        }

        return orderRequestAPI.confirmSofortOrder(
                orderUrlBuilder.confirmPaypalOrder(requestPathNames, LocaleUtils.getLocaleConfig()),
                bodyMap
        )
    }

    /**
     * The Klarna token is sent as "c_preapprovalToken" with method id "KLARNA-SSL".
     */
    fun confirmKlarnaOrder(
            orderNumber: String, klarnaInstrumentId: String, klarnaConfirmationToken: String): Observable<Order> {

        val requestPathNames = listOf("orders", orderNumber, "payment_instruments", klarnaInstrumentId)


        val bodyMap = HashMap<String, Any>().apply {
            put("payment_method_id", "KLARNA-SSL")
            put("c_preapprovalToken", klarnaConfirmationToken)
        }

        return orderRequestAPI.confirmKlarnaOrder(
                orderUrlBuilder.confirmKlarnaOrder(requestPathNames, LocaleUtils.getLocaleConfig()),
                bodyMap
        )
    }

    /**
     * This reuses both the PayPal-confirm URL builder and the PayPal-confirm endpoint; only the
     * body ("FIT" plus "c_orderToken") differs from confirmPaypalOrder.
     */
    fun confirmFitOrder(
            orderNumber: String, fitInstrumentId: String, fitConfirmationToken: String): Observable<Order> {

        val requestPathNames = listOf("orders", orderNumber, "payment_instruments", fitInstrumentId)


        val bodyMap = HashMap<String, Any>().apply {
            put("payment_method_id", "FIT")
            put("c_orderToken", fitConfirmationToken)
        }

        return orderRequestAPI.confirmPaypalOrder(
                orderUrlBuilder.confirmPaypalOrder(requestPathNames, LocaleUtils.getLocaleConfig()),
                bodyMap
        )
    }

    /**
     * The token may be null, so the map allows null values. The call goes through the
     * PayPal-cancel endpoint with the "c_fitCancel" flag set.
     */
    fun cancelFitOrder(
            orderNumber: String, fitInstrumentId: String, fitConfirmationToken: String?): Observable<Order> {

        val requestPathNames = listOf("orders", orderNumber, "payment_instruments", fitInstrumentId)


        val bodyMap = HashMap<String, Any?>().apply {
            put("payment_method_id", "FIT")
            put("c_orderToken", fitConfirmationToken)
            put("c_fitCancel", true)
        }

        return orderRequestAPI.cancelPaypalOrder(
                orderUrlBuilder.cancelPaypalOrder(requestPathNames.filterNotNull(), LocaleUtils.getLocaleConfig()),
                bodyMap
        )
    }

    /**
     * Gift cards share the generic payment-instrument URL builder with credit card and credit
     * memo. A null instrument id is filtered out of the path.
     */
    fun updateBasketOrderGiftCard(orderNumber: String, orderGiftCard: OrderGiftCard): Observable<Order> {

        val requestPathNames = listOf("orders", orderNumber, "payment_instruments", orderGiftCard.paymentInstrumentId)

        val bodyMap = HashMap<String, Any?>().apply {
            put("payment_method_id", orderGiftCard.paymentMethodId)
        }

        return orderRequestAPI.updateBasketOrderGiftCard(
                orderUrlBuilder.updateBasketOrderPaymentInstrument(requestPathNames.filterNotNull(), LocaleUtils.getLocaleConfig()),
                bodyMap
        )
    }

    interface OrderRequestAPI {

        /**
         * Perform POST to place an order for a basket
         */
        @POST
        fun placeBasketOrder(@Url url: String,
                             @Body bodyMap: MutableMap<String, Any>
        ): Observable<Order>


        /**
         * Perform POST to place an order for a basket, with the 3DS headers set on the service call
         */
        @POST
        fun placeBasketOrderWithHeaders(@Url url: String,
                                        @Body bodyMap: MutableMap<String, Any?>
        ): Observable<Order>


        /**
         * Perform PATCH to update credit card info object of the order
         */
        @PATCH
        fun updateBasketOrderPaymentCreditCard(@Url url: String,
                                               @Body bodyMap: OrderPaymentCreditCard?
        ): Observable<Order>

        /**
         * Perform PATCH to update credit memo info object of the order
         */
        @PATCH
        fun updateBasketOrderCreditMemo(@Url url: String,
                                        @Body bodyMap: MutableMap<String, Any?>
        ): Observable<Order>

        /**
         * Perform PATCH to update cash on delivery info object of the order
         */
        @PATCH
        fun updateBasketOrderCashOnDelivey(@Url url: String,
                                           @Body bodyMap: MutableMap<String, Any?>
        ): Observable<Order>

        /**
         * Perform PATCH to update sofort info object of the order
         */
        @PATCH
        fun updateBasketOrderSofort(@Url url: String,
                                    @Body bodyMap: MutableMap<String, Any?>
        ): Observable<Order>

        /**
         * Perform PATCH to update paypal info object of the order
         */
        @PATCH
        fun updateBasketOrderPaypal(@Url url: String,
                                    @Body bodyMap: MutableMap<String, Any?>
        ): Observable<Order>

        /**
         * Perform PATCH to update klarna info object of the order
         */
        @PATCH
        fun updateBasketOrderKlarna(@Url url: String,
                                    @Body klarnaRedirectionParams: KlarnaRedirectionParams?
        ): Observable<Order>

        /**
         * Perform PATCH to update multibanco info object of the order
         */
        @PATCH
        fun updateBasketOrderMultibanco(@Url url: String,
                                        @Body bodyMap: MutableMap<String, Any?>
        ): Observable<Order>


        /**
         * The update endpoint used by updateBasketOrderFit.
         */
        @PATCH
        fun updateBasketOrderFit(@Url url: String,
                                 @Body bodyMap: MutableMap<String, Any?>
        ): Observable<Order>


        /**
         * The body allows null values because cancelFitOrder also sends through this endpoint with
         * a possibly null token.
         */
        @PATCH
        fun cancelPaypalOrder(@Url url: String,
                              @Body bodyMap: MutableMap<String, Any?>
        ): Observable<Order>

        /**
         * Only cancelKlarnaOrder calls this, and its body values are never null.
         */
        @PATCH
        fun cancelKlarnaOrder(@Url url: String,
                              @Body bodyMap: MutableMap<String, Any>
        ): Observable<Order>

        /**
         * Shared by confirmPaypalOrder and confirmFitOrder.
         */
        @PATCH
        fun confirmPaypalOrder(@Url url: String,
                               @Body bodyMap: MutableMap<String, Any>
        ): Observable<Order>

        /**
         * Used only by cancelSofortOrder.
         */
        @PATCH
        fun cancelSofortOrder(@Url url: String,
                              @Body bodyMap: MutableMap<String, Any>
        ): Observable<Order>

        /**
         * Used only by confirmSofortOrder, whose URL comes from the PayPal-confirm builder.
         */
        @PATCH
        fun confirmSofortOrder(@Url url: String,
                               @Body bodyMap: MutableMap<String, Any>
        ): Observable<Order>

        /**
         * Used only by confirmKlarnaOrder.
         */
        @PATCH
        fun confirmKlarnaOrder(@Url url: String,
                               @Body bodyMap: MutableMap<String, Any>
        ): Observable<Order>

        /**
         * Targets the order path rather than an instrument path, as built in patchTorraRelOrder.
         */
        @PATCH
        fun patchTorraRel3dsOrder(@Url url: String,
                               @Body bodyMap: MutableMap<String, Any>
        ): Observable<Order>


        /**
         * A suspend POST with no body that returns the raw Response to the caller.
         */
        @POST
        suspend fun fetchCustomerSessionCookies(@Url url: String): Response<Any>


        /**
         * Used by updateBasketOrderGiftCard; the body map may contain a null method id.
         */
        @PATCH
        fun updateBasketOrderGiftCard(@Url url: String,
                                 @Body bodyMap: MutableMap<String, Any?>): Observable<Order>

    }
}
