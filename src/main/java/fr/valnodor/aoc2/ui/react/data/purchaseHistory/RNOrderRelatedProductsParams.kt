package fr.valnodor.aoc2.ui.react.data.purchaseHistory

import com.google.gson.annotations.SerializedName

/**
 * Order Related Products params sent to RN.
 */
data class RNOrderRelatedProductsParams(
    @SerializedName(value = "ids")
    var ids: List<String>?
)
