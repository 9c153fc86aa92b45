/*
 * Models a payment-methods response parsed by Gson and finds the flex key of its credit card
 * entry.
 */
package fr.valnodor.aoc2.data.paymentmethods

import com.google.gson.annotations.SerializedName

import fr.valnodor.aoc2.utils.PaymentUtils

data class RemotePaymentMethods(
    @SerializedName("applicable_payment_methods")
    val applicablePaymentMethods: List<ApplicablePaymentMethod>?,
    @SerializedName("_type")
    val type: String?,
    @SerializedName("_v")
    val v: String?
) {
    /**
     * Uses the argument's list, not this instance's; a null or empty list gives null.
     */
    fun getFlexKeyFromSFCC(remotePaymentMethods: RemotePaymentMethods): String? {
        return remotePaymentMethods.applicablePaymentMethods
        ?.takeIf { it.isNotEmpty() }
        ?.let { getFlexKey(it) }

    }

    private fun getFlexKey(applicablePaymentMethods: List<ApplicablePaymentMethod>): String? {
        // The first entry whose id matches the credit card value wins; no match gives null.
        return applicablePaymentMethods.find { it.id == PaymentUtils.Companion.PaymentMethod.CREDIT_CARD.value }?.flexKey
    }
}
