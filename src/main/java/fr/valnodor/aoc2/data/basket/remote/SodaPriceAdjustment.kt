/*
 * Holds one basket price adjustment read by Gson; absent keys leave fields null.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class SodaPriceAdjustment(
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("price")
    var price: Double? = null
)
