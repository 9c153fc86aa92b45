/*
 * Models one collection point read from JSON by Gson, each property bound by @SerializedName to
 * the key of the same name, with Address, GeoPoint and OpeningTime entries nested inside.
 */
package fr.valnodor.aoc2.data.collectionpoint.remote.centiro

import com.google.gson.annotations.SerializedName

/**
 * Gson fills attributes, typed List<Any>, with generic maps, lists, strings, numbers or booleans,
 * while distance is read together with distanceUnit.
 */
data class CollectionPointCentiro(
    @SerializedName("address")
    val address: Address,
    @SerializedName("attributes")
    val attributes: List<Any>,
    @SerializedName("capabilities")
    val capabilities: String?,
    @SerializedName("distance")
    val distance: Double,
    @SerializedName("distanceUnit")
    val distanceUnit: String,
    @SerializedName("externalId")
    val externalId: String,
    @SerializedName("geoPoint")
    val geoPoint: GeoPoint,
    @SerializedName("identifier")
    val identifier: String,
    @SerializedName("mapIdentifier")
    val mapIdentifier: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("network")
    val network: String,
    @SerializedName("openingTimes")
    val openingTimes: List<OpeningTime>
)
