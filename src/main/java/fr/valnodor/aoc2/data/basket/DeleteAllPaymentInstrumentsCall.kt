/*
 * Wraps the remote request that removes every payment instrument from one basket and returns the
 * non-null basket that the service sends back.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket

internal class DeleteAllPaymentInstrumentsCall(
    private val repository: SodaBasketRepository,
    private val basketId: String,
) {
    suspend operator fun invoke(): SodaRemoteBasket {
        return repository.serviceCall.deleteAllPaymentInstruments(basketId)
    }
}
