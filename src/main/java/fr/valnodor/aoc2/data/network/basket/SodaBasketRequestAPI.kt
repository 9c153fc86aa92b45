/*
 * Retrofit contract for basket checkout: it fetches the basket, shipping groups, delivery and
 * payment methods, sets addresses, shipping method and payment instruments, and then places or
 * patches the order. Every method takes its full target through @Url, so the HTTP annotations
 * carry no path. As suspend functions, they return the decoded body directly and, as Retrofit
 * does, throw HttpException on non-2xx responses. Basket writes return SodaRemoteBasket, and order
 * calls return RemoteOrderResponse.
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
import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import fr.valnodor.aoc2.data.payment.remote.PaymentMethods

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface SodaBasketRequestAPI {

    @GET
    suspend fun fetchBasket(
        @Url url: String,
    ): SodaRemoteBasket

    @GET
    suspend fun getJWT(
        @Url url: String,
    ): JWTModel

    @GET
    suspend fun getAuthPaRes(
        @Url url: String,
    ): AuthParesModel

    /**
     * Sends a plain string map as the PATCH body, unlike the typed bodies of the other order
     * updates, so the caller chooses its keys.
     */
    @PATCH
    suspend fun cancelOrderPayment(
        @Url url: String,
        @Body body: Map<String, String>,
    ): RemoteOrderResponse

    @GET
    suspend fun fetchShippingGroup(
        @Url url: String,
    ): ShippingGroupsResponse

    @GET
    suspend fun fetchBasketDeliveryMethods(
        @Url url: String,
    ): DeliveryMethodsResponse

    @GET
    suspend fun fetchPaymentMethods(
        @Url url: String,
    ): PaymentMethods

    @PUT
    suspend fun setBasketShippingAddress(
        @Url url: String,
        @Body shippingGroupAddress: AddressDto,
    ): SodaRemoteBasket

    @PUT
    suspend fun setBasketBillingAddress(
        @Url url: String,
        @Body billingAddress: AddressDto,
    ): SodaRemoteBasket

    @POST
    suspend fun addBasketPaymentInstrument(
        @Url url: String,
        @Body body: AddSodaBasketPaymentInstrumentBody,
    ): SodaRemoteBasket

    /**
     * Takes no body; the response is decoded as a SodaRemoteBasket like the other basket writes.
     */
    @DELETE
    suspend fun deleteAllPaymentInstruments(
        @Url url: String,
    ): SodaRemoteBasket

    @PUT
    suspend fun setCheckoutShippingMethod(
        @Url url: String,
        @Body shippingMethodBody: ShippingMethodBody,
    ): SodaRemoteBasket

    /**
     * Overloaded with the next method. Kotlin picks the overload by the static body type,
     * OrderCreditCard here or OrderPaymentMethod below, and Retrofit serializes whichever one is
     * passed.
     */
    @PATCH
    suspend fun updateOrderPaymentInstrument(
        @Url url: String,
        @Body body: OrderCreditCard,
    ): RemoteOrderResponse

    @PATCH
    suspend fun updateOrderPaymentInstrument(
        @Url url: String,
        @Body body: OrderPaymentMethod,
    ): RemoteOrderResponse

    @POST
    suspend fun placeOrder(
        @Url url: String,
        @Body body: OrderModel,
    ): RemoteOrderResponse
}
