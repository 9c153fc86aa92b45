/*
 * Gson target for one payment-method entry, whose id getFlexKey compares and whose flexKey it
 * returns.
 */
package fr.valnodor.aoc2.data.payment.remote

import com.google.gson.annotations.SerializedName

data class PaymentMethod(
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("flexKey")
    var flexKey: String?
)
