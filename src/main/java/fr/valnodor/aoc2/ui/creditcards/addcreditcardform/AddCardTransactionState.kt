/*
 * Describes the result of adding a card: success may carry a remote basket, while failure holds no
 * data.
 */
package fr.valnodor.aoc2.ui.creditcards.addcreditcardform

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket

sealed class AddCardTransactionState {
    data class Success(val remoteBasket: SodaRemoteBasket? = null) : AddCardTransactionState()
    object Failed : AddCardTransactionState()
}
