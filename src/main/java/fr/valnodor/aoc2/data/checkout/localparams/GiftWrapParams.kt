/*
 * Gift wrap options mapped by Gson, where every field defaults to null, so GiftWrapParams() builds
 * an empty instance.
 */
package fr.valnodor.aoc2.data.checkout.localparams

import com.google.gson.annotations.SerializedName

data class GiftWrapParams(
    @SerializedName("giftWrap")
    var giftWrap: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("wrapId")
    var wrapId: String? = null
)
