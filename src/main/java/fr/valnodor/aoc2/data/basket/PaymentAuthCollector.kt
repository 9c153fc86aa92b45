/*
 * Maps each upstream authentication result to a PaymentAuthenticationType and forwards it to the
 * wrapped collector. A result lacking the fields its DSP kind needs, or matching no known kind,
 * throws BasketException, which ends the upstream collection.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.AuthParesModel
import fr.valnodor.aoc2.data.basket.remote.PaymentAuthenticationType
import fr.valnodor.aoc2.data.checkout.BasketException
import fr.valnodor.aoc2.utils.PaymentUtils
import fr.valnodor.aoc2.utils.letIfAllNotNull
import kotlinx.coroutines.flow.FlowCollector

// Turns each authentication result into the payment authentication type of its DSP version
class PaymentAuthCollector(val collector : FlowCollector<PaymentAuthenticationType>) : FlowCollector<AuthParesModel> {
    override suspend fun emit(value : AuthParesModel) {
        // The kind is chosen from the version and the state together, not from the version alone.
        val type = when (PaymentUtils.getDspAuthTypeByVersion(value.paymentAuthenticationVersion, value.paymentAuthenticationState)) {
            // DSP1 needs the authentication URL, which is this inside run; the request is passed
            // as is and may be null.
            PaymentUtils.Companion.DspPaymentAuthType.DSP1 -> value.paymentAuthenticationUrl?.run {
                PaymentAuthenticationType(PaymentUtils.Companion.DspPaymentAuthType.DSP1, value.paymentAuthenticationRequest, this)
            } ?: throw BasketException()
            // DSP2 needs both the transaction id and the request; a null from letIfAllNotNull
            // throws.
            PaymentUtils.Companion.DspPaymentAuthType.DSP2 -> letIfAllNotNull(
                value.paymentAuthenticationTransactionId,
                value.paymentAuthenticationRequest,
                closure = PaymentDsp2Mapper
            ) ?: throw BasketException()
            // NOT_REQUIRED carries only the kind, with no URL, request or transaction id.
            PaymentUtils.Companion.DspPaymentAuthType.NOT_REQUIRED -> PaymentAuthenticationType(PaymentUtils.Companion.DspPaymentAuthType.NOT_REQUIRED)
            else -> throw BasketException()
        }
        collector.emit(type)
    }
}
