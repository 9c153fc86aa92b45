package fr.valnodor.aoc2.data.newstores.remote

import com.google.gson.annotations.SerializedName

/**
 * A partner pick-up point for a basket.
 */
data class CollectionPoint(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("address1") var address1: String? = null,
    @SerializedName("zipCode") var zipCode: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("distance") var distance: Double? = null,
    @SerializedName("distanceUnit") var distanceUnit: String? = null,
    @SerializedName("partnerId") var partnerId: String? = null,
    @SerializedName("schedule") var schedule: List<Schedule> = emptyList()
)
