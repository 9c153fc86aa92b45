package fr.valnodor.aoc2.ui.react.data.purchaseHistory

import com.google.gson.annotations.SerializedName

/**
 * Online Orders Data params sent to RN.
 */
data class RNOnlineOrdersParams(
    @SerializedName(value = "start")
    var start: Int?,

    @SerializedName(value = "count")
    var count: Int?
)
