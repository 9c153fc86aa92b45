/*
 * Holds stock counts and orderability flags that Gson fills from JSON, each property matched to
 * its key by @SerializedName.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails

import com.google.gson.annotations.SerializedName

/**
 * Any key absent from the JSON leaves its property null, including type, which is read from _type.
 */
data class Inventory(
    @SerializedName("ats")
    var ats: Int?,
    @SerializedName("backorderable")
    var backorderable: Boolean?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("orderable")
    var orderable: Boolean?,
    @SerializedName("preorderable")
    var preorderable: Boolean?,
    @SerializedName("stock_level")
    var stockLevel: Int?,
    @SerializedName("_type")
    var type: String?
)
