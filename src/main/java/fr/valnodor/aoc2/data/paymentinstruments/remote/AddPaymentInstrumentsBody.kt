/*
 * Request body for adding a payment instrument: a method id, a token and a billing address, each
 * allowed to be null.
 */
package fr.valnodor.aoc2.data.paymentinstruments.remote

import fr.valnodor.aoc2.ui.newaddress.model.Address

data class AddPaymentInstrumentsBody(
    val paymentMethodId: String?,
    val token: String?,
    val billingAddress: Address?
)
