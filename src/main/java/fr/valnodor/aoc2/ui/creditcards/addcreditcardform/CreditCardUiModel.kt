/*
 * Holds the card form's field values and screen status as one immutable value; the defaults give
 * an empty form that is not loading and has no transaction outcome.
 */
package fr.valnodor.aoc2.ui.creditcards.addcreditcardform

data class CreditCardUiModel(
    val cardNumber: String = "",
    val cardExpiryMonth: String = "",
    val cardExpiryYear: String = "",
    val cvv: String = "",
    val cardTypeLogo: Int? = null,
    val isPermanent: Boolean = false,
    val isLoading: Boolean = false,
    val cardFormState: List<CardFormState> = emptyList(),
    val addCardTransactionState: AddCardTransactionState? = null
)
