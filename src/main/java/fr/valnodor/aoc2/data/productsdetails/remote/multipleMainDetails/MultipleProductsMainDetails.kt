/*
 * Holds one Gson-parsed response that wraps several product main-detail records under the JSON key
 * data, along with the count, total, _type and _v values.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.multipleMainDetails

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.RemoteProductDetailsMainDetails

/**
 * Only the data list is declared non-nullable; count, total, type and v are all declared nullable.
 */
data class MultipleProductsMainDetails (
    @SerializedName("count")
    var count: Int?,
    @SerializedName("data")
    var remoteProductMainDetailsList: List<RemoteProductDetailsMainDetails>,
    @SerializedName("total")
    var total: Int?,
    @SerializedName("_type")
    var type: String?,
    @SerializedName("_v")
    var v: String?
)
