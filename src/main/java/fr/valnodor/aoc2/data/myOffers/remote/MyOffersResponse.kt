/*
 * Gson fills this offers response from JSON, mapping the underscore keys to sfccVersion and type,
 * with data holding the CustomerOffer list.
 */
package fr.valnodor.aoc2.data.myOffers.remote

import com.google.gson.annotations.SerializedName

data class MyOffersResponse(
    @SerializedName("_v")
    var sfccVersion: String? = null,
    @SerializedName("count")
    var count: Int?,
    @SerializedName("total")
    var total: Int?,
    @SerializedName("_type")
    var type: String? = null,
    @SerializedName("data")
    var data: List<CustomerOffer>?
)
