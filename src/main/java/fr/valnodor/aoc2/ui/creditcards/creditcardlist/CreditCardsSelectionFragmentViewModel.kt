/*
 * Defines what the card-selection screen needs from its view model. creditCardState publishes,
 * wrapped in ResponseState, the mixed list that CreditCardsAdapter renders.
 * checkoutCardDisplayState publishes the basket as a nullable ResponseState.
 */
package fr.valnodor.aoc2.ui.creditcards.creditcardlist

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.data.payment.remote.SodaPaymentCard
import fr.valnodor.aoc2.data.payment.remote.TemporaryCreditCardData
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.flow.StateFlow

interface CreditCardsSelectionFragmentViewModel {

    val creditCardState: StateFlow<ResponseState<List<Any>>>
    val checkoutCardDisplayState: StateFlow<ResponseState<SodaRemoteBasket>?>

    /**
     * Attaches a saved card to the basket.
     */
    fun setPermanentCreditCardToBasket(paymentCard: SodaPaymentCard)
    /**
     * Attaches a temporary card to the basket.
     */
    fun setTemporaryCreditCardToBasket(cardData: TemporaryCreditCardData)
    fun updateCreditCardList()
}
