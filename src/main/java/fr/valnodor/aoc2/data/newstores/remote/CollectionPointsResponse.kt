/*
 * Gson model of the pick-up point list, under "data".
 */
package fr.valnodor.aoc2.data.newstores.remote

import com.google.gson.annotations.SerializedName

data class CollectionPointsResponse(
    @SerializedName("data") var collectionPoints: List<CollectionPoint>? = null
)
