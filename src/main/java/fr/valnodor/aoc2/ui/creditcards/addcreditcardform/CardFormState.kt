package fr.valnodor.aoc2.ui.creditcards.addcreditcardform

/**
 * Errors of the card form, one per field.
 */
enum class CardFormState {
    /**
     * Several may be set at once, and each shows its own field's error.
     */
    INVALID_CARD_NUMBER,
    INVALID_EXPIRATION_DATE,
    INVALID_CVV
}
