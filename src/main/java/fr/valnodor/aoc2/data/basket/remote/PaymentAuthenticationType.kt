/*
 * Pairs a required authentication type with optional transaction id, URL and payload strings;
 * Java-serializable.
 */
package fr.valnodor.aoc2.data.basket.remote

import fr.valnodor.aoc2.utils.PaymentUtils
import java.io.Serializable

data class PaymentAuthenticationType (
    val type: PaymentUtils.Companion.DspPaymentAuthType,
    val transactionId: String? = null,
    val cardinalURL: String? = null,
    val payload: String? = null
) : Serializable {}
