/*
 * Gson model for a paged response that wraps a list of PdpProductSecondaryDetails with its count,
 * total, _type and _v keys; every field is nullable, so a missing key reads as null.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails

import com.google.gson.annotations.SerializedName

data class MultipleProductsSecondaryDetails(
    @SerializedName("count")
    var count: Int?,
    @SerializedName("data")
    var data: List<PdpProductSecondaryDetails>?,
    @SerializedName("total")
    var total: Int?,
    @SerializedName("_type")
    var type: String?,
    @SerializedName("_v")
    var v: String?
)
