/*
 * Wraps the remote basket, checkout, payment-authentication and order endpoints behind suspend
 * functions. Each function builds a full URL with SodaUrlBuilder from a fixed path, with basket,
 * order or instrument ids concatenated in, plus a query map that always carries a "locale" entry
 * from LocaleUtils. It then passes that URL, and a request body where the endpoint takes one, to a
 * SodaBasketRequestAPI proxy created once per instance. Nothing is remembered between calls, so
 * callers must supply every id themselves, including the order and payment instrument ids needed
 * by the order updates.
 */
package fr.valnodor.aoc2.data.network.basket

import fr.valnodor.aoc2.data.addresses.remote.AddressDto
import fr.valnodor.aoc2.data.addresses.remote.DeliveryMethodsResponse
import fr.valnodor.aoc2.data.addresses.remote.ShippingGroupsResponse
import fr.valnodor.aoc2.data.addresses.remote.ShippingMethodBody
import fr.valnodor.aoc2.data.basket.remote.AddSodaBasketPaymentInstrumentBody
import fr.valnodor.aoc2.data.basket.remote.AuthParesModel
import fr.valnodor.aoc2.data.basket.remote.JWTModel
import fr.valnodor.aoc2.data.basket.remote.OrderCreditCard
import fr.valnodor.aoc2.data.basket.remote.OrderModel
import fr.valnodor.aoc2.data.basket.remote.OrderPaymentMethod
import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.data.network.soda.servicecalls.BaseSodaServiceCall
import fr.valnodor.aoc2.data.network.soda.urlbuilders.SodaUrlBuilder
import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import fr.valnodor.aoc2.data.payment.remote.PaymentMethods
import fr.valnodor.aoc2.data.payment.remote.SodaPaymentCard
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils

class SodaBasketServiceCall(aoc2SharedPreferences: Aoc2SharedPreferences) :
    BaseSodaServiceCall(aoc2SharedPreferences) {

    /**
     * Proxy for the endpoint interface, created once from the base class's request builder when
     * the object is constructed; every method below sends its request through it.
     */
    private var sodaBasketRequestAPI: SodaBasketRequestAPI =
        getRequestBuilder().create(SodaBasketRequestAPI::class.java)
    private val sodaUrlBuilder = SodaUrlBuilder()

    /**
     * checkInventory is sent as the text "true" or "false" through Boolean.toString. For example,
     * basketId "b1" with checkInventory true gives path /basket/v1/baskets/b1 with query
     * checkInventory=true plus the locale.
     */
    suspend fun fetchBasket(basketId: String, checkInventory: Boolean): SodaRemoteBasket =
        sodaBasketRequestAPI.fetchBasket(
            sodaUrlBuilder.createUrl(
                "/basket/v1/baskets/" + basketId,
                hashMapOf(
                    "checkInventory" to checkInventory.toString(),
                    "locale" to LocaleUtils.getLocaleConfig()
                )
            )
        )

    /**
     * Posts to the basket's paymentInstruments collection. token and paymentCard both default to
     * null and go into the body exactly as given, next to paymentMethodId. No return type is
     * declared, so the result is whatever the API method returns.
     */
    suspend fun addBasketPaymentInstrument(
        basketId: String,
        paymentMethodId: String,
        token: String? = null,
        paymentCard: SodaPaymentCard? = null
    ) =
        sodaBasketRequestAPI.addBasketPaymentInstrument(
            sodaUrlBuilder.createUrl(
                "/basket/v1/baskets/" + basketId + "/paymentInstruments", hashMapOf(
                    "locale" to LocaleUtils.getLocaleConfig()
                )
            ),
            AddSodaBasketPaymentInstrumentBody(paymentMethodId, token, paymentCard)
        )

    /**
     * The path addresses the shipment literally named "me", not a shipment id, so this always sets
     * that one shipment's address; the updated basket comes back.
     */
    suspend fun setCheckoutShippingAddress(
        shippingGroupAddress: AddressDto,
        basketId: String,
    ): SodaRemoteBasket =
        sodaBasketRequestAPI.setBasketShippingAddress(
            sodaUrlBuilder.createUrl(
                "/basket/v1/baskets/" + basketId + "/shipments/me/shippingAddress", hashMapOf(
                    "locale" to LocaleUtils.getLocaleConfig()
                )
            ),
            shippingGroupAddress
        )

    /**
     * Unlike the shipping address, the billing address is set on the basket itself, with no
     * shipment segment in the path.
     */
    suspend fun setCheckoutBillingAddress(
        billingAddress: AddressDto,
        basketId: String
    ): SodaRemoteBasket =
        sodaBasketRequestAPI.setBasketBillingAddress(
            sodaUrlBuilder.createUrl(
                "/basket/v1/baskets/" + basketId + "/billingAddress", hashMapOf(
                    "locale" to LocaleUtils.getLocaleConfig()
                )
            ),
            billingAddress
        )

    /**
     * The basket id and type travel as query parameters on a shared shippingMethods path, not
     * inside the basket path. For example, basketId "b1" and type "home" give
     * /basket/v1/shippingMethods?basketId=b1&type=home plus the locale.
     */
    suspend fun fetchCheckoutDeliveryMethods(
        basketId: String,
        type: String
    ): DeliveryMethodsResponse =
        sodaBasketRequestAPI.fetchBasketDeliveryMethods(
            sodaUrlBuilder.createUrl(
                "/basket/v1/shippingMethods", hashMapOf(
                    "basketId" to basketId, "type" to type,
                    "locale" to LocaleUtils.getLocaleConfig()
                )
            )
        )

    /**
     * Despite its name, shippingMethodId is the whole ShippingMethodBody and is sent as the
     * request body. The method is again applied to the shipment named "me".
     */
    suspend fun setCheckoutDeliveryMethod(
        basketId: String,
        shippingMethodId: ShippingMethodBody
    ): SodaRemoteBasket =
        sodaBasketRequestAPI.setCheckoutShippingMethod(
            sodaUrlBuilder.createUrl(
                "/basket/v1/baskets/" + basketId + "/shipments/me/shippingMethod", hashMapOf(
                    "locale" to LocaleUtils.getLocaleConfig()
                )
            ), shippingMethodId
        )

    /**
     * The basket is identified only by the basketId query parameter, so the path is the same for
     * every basket.
     */
    suspend fun fetchPaymentMethods(basketId: String): PaymentMethods =
        sodaBasketRequestAPI.fetchPaymentMethods(
            sodaUrlBuilder.createUrl(
                "/basket/v1/paymentMethods", mapOf(
                    "basketId" to basketId,
                    "locale" to LocaleUtils.getLocaleConfig()
                )
            )
        )

    /**
     * Shipping groups are looked up by query on basketId, the same way as payment methods.
     */
    suspend fun fetchShippingGroup(basketId: String): ShippingGroupsResponse =
        sodaBasketRequestAPI.fetchShippingGroup(
            sodaUrlBuilder.createUrl(
                "/basket/v1/shippingGroups", hashMapOf(
                    "basketId" to basketId,
                    "locale" to LocaleUtils.getLocaleConfig()
                )
            )
        )

    /**
     * Starts payment authentication for a basket under the payment service path, not the basket
     * one; only basketId and the locale are sent.
     */
    suspend fun getJWT(basketId: String): JWTModel =
        sodaBasketRequestAPI.getJWT(
            sodaUrlBuilder.createUrl(
                "/payment/v1/paymentAuthentication/initJWT",
                mapOf(
                    "basketId" to basketId,
                    "locale" to LocaleUtils.getLocaleConfig()
                )
            )
        )

    /**
     * Needs the transactionId from an earlier authentication step together with the basket id, and
     * both go in the query string.
     */
    suspend fun getAuthPaRes(basketId: String, transactionId: String): AuthParesModel =
        sodaBasketRequestAPI.getAuthPaRes(
            sodaUrlBuilder.createUrl(
                "/payment/v1/paymentAuthentication/requirements",
                mapOf(
                    "basketId" to basketId,
                    "transactionId" to transactionId,
                    "locale" to LocaleUtils.getLocaleConfig()
                )
            )
        )

    /**
     * The basket id travels in the OrderModel body, not the URL, which carries only the locale.
     * The authentication response and transaction id default to null, so an order can be placed
     * without them.
     */
    suspend fun placeOrder(
        basketId: String,
        signedPaymentAuthenticationResponse: String? = null,
        transactionId: String? = null,
    ): RemoteOrderResponse =
        sodaBasketRequestAPI.placeOrder(
            sodaUrlBuilder.createUrl(
                "/order/v1/orders",
                mapOf(
                    "locale" to LocaleUtils.getLocaleConfig()
                )
            ), OrderModel(
                basketId,
                signedPaymentAuthenticationResponse,
                transactionId
            )
        )

    /**
     * This method and the card and Multibanco updates below share one endpoint path and one API
     * method; only the body differs. Here the caller passes a ready-made OrderPaymentMethod.
     */
    suspend fun updateOrderPaypalPaymentInstrument(
        orderId: String,
        paymentInstrumentId: String,
        paymentPaypal: OrderPaymentMethod
    ) =
        sodaBasketRequestAPI.updateOrderPaymentInstrument(
            sodaUrlBuilder.createUrl(
                "/order/v1/orders/" + orderId + "/paymentInstruments/" + paymentInstrumentId, hashMapOf(
                    "locale" to LocaleUtils.getLocaleConfig()
                )
            ),
            paymentPaypal
        )

    /**
     * Same endpoint as the PayPal update but with an OrderCreditCard body, and the only one of the
     * three that declares RemoteOrderResponse as its result.
     */
    suspend fun updateOrderCBPaymentInstrument(
        orderId: String,
        paymentInstrumentId: String,
        paymentCreditCard: OrderCreditCard
    ): RemoteOrderResponse =
        sodaBasketRequestAPI.updateOrderPaymentInstrument(
            sodaUrlBuilder.createUrl(
                "/order/v1/orders/" + orderId + "/paymentInstruments/" + paymentInstrumentId, hashMapOf(
                    "locale" to LocaleUtils.getLocaleConfig()
                )
            ),
            paymentCreditCard
        )

    /**
     * Builds the OrderPaymentMethod body here from paymentMethodId, which may be null when it is
     * left at its default.
     */
    suspend fun updateOrderMultibancoPaymentInstrument(
        orderId: String,
        paymentInstrumentId: String,
        paymentMethodId: String? = null
    ) =
        sodaBasketRequestAPI.updateOrderPaymentInstrument(
            sodaUrlBuilder.createUrl(
                "/order/v1/orders/" + orderId + "/paymentInstruments/" + paymentInstrumentId, hashMapOf(
                    "locale" to LocaleUtils.getLocaleConfig()
                )
            ), OrderPaymentMethod(paymentMethodId)
        )

    /**
     * The path ends in /cancel. The body is a single-entry map, for example {"paymentMethodId":
     * "p1"}.
     */
    suspend fun cancelOrderPayment(
        orderId: String,
        paymentInstrumentId: String,
        paymentMethodId: String
    ) = sodaBasketRequestAPI.cancelOrderPayment(
        sodaUrlBuilder.createUrl(
            "/order/v1/orders/" + orderId + "/paymentInstruments/" + paymentInstrumentId + "/cancel",
            hashMapOf(
                "locale" to LocaleUtils.getLocaleConfig()
            )
        ), mapOf("paymentMethodId" to paymentMethodId)
    )

    /**
     * Uses the same paymentInstruments collection path as addBasketPaymentInstrument, but sends no
     * body, so the whole collection for the basket is targeted.
     */
    suspend fun deleteAllPaymentInstruments(basketId: String) =
        sodaBasketRequestAPI.deleteAllPaymentInstruments(
            sodaUrlBuilder.createUrl(
                "/basket/v1/baskets/" + basketId + "/paymentInstruments", hashMapOf(
                    "locale" to LocaleUtils.getLocaleConfig()
                )
            )
        )

}
