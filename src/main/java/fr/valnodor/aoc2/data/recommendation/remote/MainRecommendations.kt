/*
 * Root Gson model of recommendations: a userId and the Block list that Gson fills.
 */
package fr.valnodor.aoc2.data.recommendation.remote

import com.google.gson.annotations.SerializedName

data class MainRecommendations(
        @SerializedName("blocks")
        var blocks: List<Block>?,
        @SerializedName("userId")
        var userId: String?
)
