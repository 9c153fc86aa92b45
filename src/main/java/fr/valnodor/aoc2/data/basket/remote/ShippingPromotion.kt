/*
 * Gson fills these four nullable string fields from the matching JSON keys, and any absent key
 * leaves its field null.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class ShippingPromotion(
    @SerializedName("callout_msg") val callout_msg: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("promotion_id") val promotion_id: String? = null,
    @SerializedName("promotion_name") val promotion_name: String? = null
)
