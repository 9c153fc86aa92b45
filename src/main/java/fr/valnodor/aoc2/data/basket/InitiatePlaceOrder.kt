package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.checkout.BasketException
import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import fr.valnodor.aoc2.utils.PaymentUtils
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import retrofit2.Response

/**
 * Initiate Place Order.
 * Performs the place-order call matching the DSP payment status and emits
 * the returned order response. A missing signed authentication response or
 * transaction id, or a missing response for DSP1, DSP2 and HYBRID, raises
 * a [BasketException].
 *
 * For Retrofit calls, we throw the exception if the response is unsuccessful
 * or unauthorized.
 */
internal suspend fun FlowCollector<RemoteOrderResponse?>.initiatePlaceOrder(
    dspPaymentStatus: PaymentUtils.Companion.DspPaymentAuthType,
    signedPaymentAuthenticationResponse: String?,
    transactionId: String?,
    repository: SodaBasketRepository,
    basketIdValue: String
){
    // Typed as Any? so the result can be checked for a Retrofit Response below.
    val response: Any? = when (dspPaymentStatus) {
        PaymentUtils.Companion.DspPaymentAuthType.DSP1 -> {
            // DSP1 needs the signed authentication response; a null value or null result throws
            // before anything is emitted.
            repository.serviceCall.placeOrder(
                basketId = basketIdValue, signedPaymentAuthenticationResponse = signedPaymentAuthenticationResponse ?: throw BasketException()
            ) ?: throw BasketException()
        }
        // DSP2 and HYBRID need the transaction id instead of the signed response.
        PaymentUtils.Companion.DspPaymentAuthType.DSP2, PaymentUtils.Companion.DspPaymentAuthType.HYBRID -> {
            repository.serviceCall.placeOrder(
                basketId = basketIdValue, transactionId = transactionId ?: throw BasketException()
            ) ?: throw BasketException()
        }
        PaymentUtils.Companion.DspPaymentAuthType.NOT_REQUIRED -> {
            // Unlike the other branches, a null result here is not rejected and null is emitted
            // downstream.
            repository.serviceCall.placeOrder(
                basketId = basketIdValue
            )
        }
        // ERROR never calls the service.
        PaymentUtils.Companion.DspPaymentAuthType.ERROR -> throw BasketException()
    }

    // A Response that is not successful is thrown as HttpException; the explicit 401 check is
    // already covered by isSuccessful.
    if (response is Response<*>) {
        if (!response.isSuccessful || response.code() == 401) {
            throw HttpException(response)
        }
        emit(response.body() as RemoteOrderResponse?)
    } else {
        emit(response as RemoteOrderResponse?)
    }
}
