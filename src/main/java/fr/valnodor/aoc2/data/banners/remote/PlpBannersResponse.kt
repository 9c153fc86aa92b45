/*
 * Gson payload holding a list of content asset IDs, with nullable fields that default to null and
 * the same "_type" and "_v" key mapping.
 */
package fr.valnodor.aoc2.data.banners.remote

import com.google.gson.annotations.SerializedName

data class PlpBannersResponse(
    @SerializedName("c_contentAssetIDs")
    var cContentAssetIDs: List<String>? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("_type")
    var type: String? = null,
    @SerializedName("_v")
    var v: String? = null
)
