package fr.valnodor.aoc2.data.collectionpoint.remote

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.collectionpoint.remote.centiro.CollectionPointCentiro

/**
 * Collection points of the Centiro service around a position.
 */
data class CentiroPointsResponse(
    @SerializedName("collectionPoints") var collectionPoints: List<CollectionPointCentiro>? = null
)
