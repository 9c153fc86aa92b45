package fr.valnodor.aoc2.data.payment.remote

import fr.valnodor.aoc2.data.basket.remote.PaymentCard

/**
 * Card entered during the checkout without being saved, kept in memory for the session.
 */
data class TemporaryCreditCardData(
    val amount: Double?,
    val paymentCard: PaymentCard?,
    var paymentInstrumentId: String?,
    val paymentMethodId: String?,
    val type: String?
)
