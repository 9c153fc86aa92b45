/*
 * Gson model of the store locator settings: a content list plus map, search and result-limit
 * values, all optional.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

/**
 * Coordinates and search ranges arrive as raw strings that this class never parses; resultsLimit
 * is the only numeric field.
 */
data class CStorelocatorConfigs(
    @SerializedName("content")
    var content: List<ContentXX>? = null,
    @SerializedName("defaultMapCoordinates")
    var defaultMapCoordinates: String? = null,
    @SerializedName("googleMapAddressUrl")
    var googleMapAddressUrl: String? = null,
    @SerializedName("googleMapDirectionUrl")
    var googleMapDirectionUrl: String? = null,
    @SerializedName("resultsLimit")
    var resultsLimit: Int? = null,
    @SerializedName("searchRanges")
    var searchRanges: String? = null
)
