/*
 * Wraps one order whose JSON is read by RNOrderDetailsDataDeserializer instead of Gson's default
 * field mapping.
 */
package fr.valnodor.aoc2.data.purchaseHistory.remote

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.utils.RNOrderDetailsDataDeserializer

data class RNOrderData(
    @SerializedName("order")
    @JsonAdapter(RNOrderDetailsDataDeserializer::class)
    var order: RNOrderDetailsData?
)
