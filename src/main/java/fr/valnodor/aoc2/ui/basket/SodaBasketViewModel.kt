/*
 * Defines how the basket screens load, hold and update the current remote basket. There is one
 * observable holder, updated by a fire-and-forget fetch, by a flow the caller collects, or by a
 * direct update, plus a payment call that returns the updated basket.
 */
package fr.valnodor.aoc2.ui.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.data.payment.remote.SodaPaymentCard
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SodaBasketViewModel {

    val sodaRemoteBasketState: StateFlow<SodaRemoteBasket?>
    /**
     * Holds the same value as sodaRemoteBasketState, read once without subscribing.
     */
    val sodaRemoteBasket: SodaRemoteBasket?

    fun fetchSodaBasket(basketId: String, checkInventory: Boolean)
    fun fetchSodaBasketFlow(basketId: String, checkInventory: Boolean): Flow<ResponseState<SodaRemoteBasket>>

    fun updateSodaRemoteBasket(sodaRemoteBasket: SodaRemoteBasket)

    fun addBasketPaymentInstrument(
        basketId: String,
        paymentMethodId: String,
        token: String? = null,
        paymentCard: SodaPaymentCard? = null
    ) : Flow<ResponseState<SodaRemoteBasket>>

}
