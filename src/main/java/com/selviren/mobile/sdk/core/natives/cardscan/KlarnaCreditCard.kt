package com.selviren.mobile.sdk.core.natives.cardscan

/**
 * A card read by the card scanner.
 */
internal data class KlarnaCreditCard(
    val cardNumber: String?,
    val expiryMonth: Int?,
    val expiryYear: Int?,
    val cvv: String?
)
