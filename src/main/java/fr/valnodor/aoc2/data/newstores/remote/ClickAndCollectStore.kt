package fr.valnodor.aoc2.data.newstores.remote

import com.google.gson.annotations.SerializedName

/**
 * A store offering click and collect for a basket.
 */
data class ClickAndCollectStore(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("address1") var address1: String? = null,
    @SerializedName("postalCode") var postalCode: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("distance") var distance: Double? = null,
    @SerializedName("distanceUnit") var distanceUnit: String? = null,
    @SerializedName("schedule") var schedule: List<Schedule>? = null,
    @SerializedName("exceptionalOpeningDays") var exceptionalOpeningDays: ExceptionalOpeningDays? = null,
    @SerializedName("exceptionalClosingDays") var exceptionalClosingDays: ExceptionalClosingDays? = null
)
