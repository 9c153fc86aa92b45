/*
 * Card reference mapped by Gson, holding a type plus a regular and a temporary token, all nullable
 * strings defaulting to null.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class PaymentCreditCard constructor(

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("creditCardToken")
    val creditCardToken: String? = null,

    @SerializedName("creditCardTemporaryToken")
    val creditCardTemporaryToken: String? = null
)
