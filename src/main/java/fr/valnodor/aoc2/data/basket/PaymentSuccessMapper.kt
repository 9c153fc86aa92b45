/*
 * Wraps a payment authentication type unchanged in ResponseState.Success.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.PaymentAuthenticationType
import fr.valnodor.aoc2.utils.ResponseState

internal class PaymentSuccessMapper {
    suspend operator fun invoke(mapper: PaymentAuthenticationType) = ResponseState.Success(mapper)
}
