/*
 * Gson model of the store list, read from the "data" key.
 */
package fr.valnodor.aoc2.data.newstores.remote

import com.google.gson.annotations.SerializedName

data class ClickAndCollectStoresResponse(
    @SerializedName("data") var stores: List<ClickAndCollectStore>? = null
)
