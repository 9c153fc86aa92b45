/*
 * Request body that Gson writes with the short JSON keys from @SerializedName. Every field is
 * nullable and defaults to null.
 */
package fr.valnodor.aoc2.data.recommendation.local

import com.google.gson.annotations.SerializedName

data class T2SRecommendationsBody (
    @SerializedName("cID") var cID: String? = null,
    @SerializedName("userRank") var userRank: String? = null,
    @SerializedName("iID") var iID: String? = null,
    @SerializedName("kW") var kW: String? = null,
    @SerializedName("pID") var pID: Int? = null,
    @SerializedName("qTE") var qTE: String? = null,
    @SerializedName("uEM") var uEM: String? = null,
    @SerializedName("tID") var tID: String? = null,
    @SerializedName("bP") var bp: String? = null,
    @SerializedName("bS") var bs: String? = null,
    @SerializedName("eN") var en: String? = null
)
