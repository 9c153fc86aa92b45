/*
 * Gson model of one recommendation entry, holding algorithm, externalID and trackingId strings,
 * each null when its key is absent.
 */
package fr.valnodor.aoc2.data.recommendation.remote

import com.google.gson.annotations.SerializedName

data class Item(
        @SerializedName("algorithm")
        var algorithm: String?,
        @SerializedName("externalID")
        var externalID: String?,
        @SerializedName("trackingId")
        var trackingId: String?
)
