/*
 * Maps an inventory JSON object through Gson onto nullable fields; the JSON key ID is stored in
 * iD, stock_level in stockLevel.
 */
package fr.valnodor.aoc2.data.productsetlook.remote

import com.google.gson.annotations.SerializedName

/**
 * Any count or flag may be null, so callers must check before comparing ats or stockLevel or
 * testing orderable.
 */
data class CDefaultVariantInventory(
    @SerializedName("ats")
    var ats: Int?,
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
    var stockLevel: Int?
)
