/*
 * Gson-mapped inventory record with an ID, two numeric quantities and four availability flags, all
 * nullable.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails

import com.google.gson.annotations.SerializedName

/**
 * ats and stock_level are declared Double, so a JSON 3 reads as 3.0.
 */
data class CDefaultVariantInventory (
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
