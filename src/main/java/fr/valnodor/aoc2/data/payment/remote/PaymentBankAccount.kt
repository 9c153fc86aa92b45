/*
 * Gson target for a nested bank-account object, carrying only its _type key.
 */
package fr.valnodor.aoc2.data.payment.remote

import com.google.gson.annotations.SerializedName

data class PaymentBankAccount(
    @SerializedName("_type")
    var type: String?
)
