/*
 * Holds one nullable stock level, read by Gson from stock_level.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class Inventory(
    @SerializedName(value = "stock_level")
    var stockLevel: Double? = null
)
