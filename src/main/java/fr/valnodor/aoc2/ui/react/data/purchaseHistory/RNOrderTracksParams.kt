package fr.valnodor.aoc2.ui.react.data.purchaseHistory

import com.google.gson.annotations.SerializedName

/**
 * OrderTracks Data params sent to RN.
 */
data class RNOrderTracksParams(
    @SerializedName(value = "orderNumber")
    var orderNumber: String?
)
