package fr.valnodor.aoc2.ui.react.data.purchaseHistory

import com.google.gson.annotations.SerializedName

/**
 * Order Details params sent to RN.
 */
data class RNOrderDetailsParams(
    @SerializedName(value = "orderId")
    var orderId: String?
)
