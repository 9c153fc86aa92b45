/*
 * Holds a marketing banner payload read by Gson, with each property tied to its JSON key by
 * @SerializedName, so keys such as "_type" and "_v" map to type and v. Every field is a nullable
 * var that defaults to null, so any missing key stays null.
 */
package fr.valnodor.aoc2.data.banners.remote

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin gives this class a no-argument constructor that
 * Gson can use.
 */
data class MarketingBannerResponse(
    @SerializedName("c_brandMissionContent")
    var cBrandMissionContent: String? = null,
    @SerializedName("c_brandMissionTitle")
    var cBrandMissionTitle: String? = null,
    @SerializedName("c_categorySliderID")
    var cCategorySliderID: String? = null,
    @SerializedName("c_categorySliderImage")
    var cCategorySliderImage: String? = null,
    @SerializedName("c_categorySliderLink")
    var cCategorySliderLink: String? = null,
    @SerializedName("c_contentProductIDs")
    var cContentProductIDs: List<String>? = null,
    @SerializedName("c_endDate")
    var cEndDate: String? = null,
    @SerializedName("c_popularSearchSuggestions")
    var cPopularSearchSuggestions: String? = null,
    @SerializedName("c_startDate")
    var cStartDate: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("_type")
    var type: String? = null,
    @SerializedName("_v")
    var v: String? = null
)
