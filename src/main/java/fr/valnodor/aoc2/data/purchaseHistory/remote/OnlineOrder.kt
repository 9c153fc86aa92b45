/*
 * Gson model for one page of online orders, with count, start, total and a next link.
 */
package fr.valnodor.aoc2.data.purchaseHistory.remote

import com.google.gson.annotations.SerializedName

data class OnlineOrder (

    @SerializedName("_v") var v : String,
    @SerializedName("type") var type : String,
    @SerializedName("count") var count : Double,
    @SerializedName("data") var data : ArrayList<OnlineOrderData>?,
    @SerializedName("next") var next : String,
    @SerializedName("start") var start : Double,
    @SerializedName("total") var total : Double
) {
    
    /**
     * Returns the first entry's c_validationDate, or null when data is null or empty, so list
     * order decides which date counts.
     */
    fun getLastOrderDate():String? = data?.getOrNull(0)?.c_validationDate
}
