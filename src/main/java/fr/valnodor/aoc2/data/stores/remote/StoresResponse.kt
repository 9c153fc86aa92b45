/*
 * Holds a JSON response parsed with Gson: a list of stores plus count, start, total and next
 * values.
 */
package fr.valnodor.aoc2.data.stores.remote

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so keys missing from the JSON stay null; the store list is read
 * from the "data" key.
 */
data class StoresResponse (

        @SerializedName("count") var count: Int? = null,
        @SerializedName("data") var stores: List<Store>? = null,
        @SerializedName("next") var next: String? = null,
        @SerializedName("start") var start: Int? = null,
        @SerializedName("total") var total: Int? = null,
        @SerializedName("_type") var type: String? = null,
        @SerializedName("_v") var v: String? = null
)
