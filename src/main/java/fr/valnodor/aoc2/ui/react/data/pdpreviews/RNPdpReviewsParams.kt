package fr.valnodor.aoc2.ui.react.data.pdpreviews

import com.google.gson.annotations.SerializedName

/**
 * PDP reviews params sent to RN.
 */
data class RNPdpReviewsParams(
    @SerializedName(value = "offset")
    var offset: Int?,

    @SerializedName(value = "orderBy")
    var orderBy: String?,

    @SerializedName(value = "productId")
    var productId: String?,

    @SerializedName(value = "filters")
    var filtersArray: List<String>?
)
