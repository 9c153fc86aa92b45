/*
 * Holds the selected payment method type for validation, or null if none.
 */
package fr.valnodor.aoc2.ui.newcheckout.model

data class ValidationUIModel(
    val paymentMethodType: PaymentMethodType?
)
