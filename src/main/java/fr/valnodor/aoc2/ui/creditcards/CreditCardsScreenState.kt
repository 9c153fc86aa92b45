/*
 * Closed set of states the credit cards screen renders; Error has optional status details, and
 * CreditCardsList holds the cards to display.
 */
package fr.valnodor.aoc2.ui.creditcards

import fr.valnodor.aoc2.data.payment.remote.SodaPaymentCard

sealed class CreditCardsScreenState {
    object Loading : CreditCardsScreenState()
    data class Error(val statusCode: String? = null, val statusMessage: String? = null) : CreditCardsScreenState()
    object AddCreditCardForm : CreditCardsScreenState()
    data class CreditCardsList(val cards: List<SodaPaymentCard>) : CreditCardsScreenState()
}
