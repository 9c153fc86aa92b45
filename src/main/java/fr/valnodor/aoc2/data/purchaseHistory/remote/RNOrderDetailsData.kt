/*
 * Order type and id; the JSON key id fills orderId.
 */
package fr.valnodor.aoc2.data.purchaseHistory.remote

import com.google.gson.annotations.SerializedName

data class RNOrderDetailsData(
    @SerializedName("type") var type: String?,
    @SerializedName("id") var orderId: String?
)
