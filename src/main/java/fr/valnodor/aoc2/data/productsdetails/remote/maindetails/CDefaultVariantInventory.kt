/*
 * Mirrors a default variant's inventory JSON for Gson, with stock counts as nullable Doubles and
 * order flags as nullable Booleans.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.maindetails

import com.google.gson.annotations.SerializedName

data class CDefaultVariantInventory(
        @SerializedName("ats")
        var ats: Double?,
        @SerializedName("backorderable")
        var backorderable: Boolean?,
        @SerializedName("ID")
        var iD: String?,
        @SerializedName("orderable")
        var orderable: Boolean?,
        @SerializedName("perpetual")
        var perpetual: Boolean?,
        @SerializedName("preorderable")
        var preorderable: Boolean?,
        @SerializedName("stock_level")
        var stockLevel: Double?
)
