/*
 * Builds the DSP2 authentication type from a list: entry 0 fills the second argument, entry 1 the
 * fourth, and the third stays null.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.PaymentAuthenticationType
import fr.valnodor.aoc2.utils.PaymentUtils

internal object PaymentDsp2Mapper : (List<String>) -> PaymentAuthenticationType {
    override fun invoke(params: List<String>) = PaymentAuthenticationType(
        PaymentUtils.Companion.DspPaymentAuthType.DSP2,
        params[0],
        null,
        params[1]
    )
}
