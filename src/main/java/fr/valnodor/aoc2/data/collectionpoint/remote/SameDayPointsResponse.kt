/*
 * Gson maps the "lockers" array onto Locker objects. A locker has the fields of a relay pickup
 * plus county, and its opening days reuse the relay pickup day-and-slot classes.
 */
package fr.valnodor.aoc2.data.collectionpoint.remote

import com.google.gson.annotations.SerializedName

/**
 * Same-day lockers found around an address; every field stays null when the JSON omits it.
 */
data class SameDayPointsResponse(
    @SerializedName("lockers") var lockers: List<Locker>? = null
) {
    /**
     * lockerDayAndHours uses RelayPointsResponse.Pickup.PickupDayAndHour, so a change to that
     * class also changes how locker hours are read.
     */
    data class Locker(
        @SerializedName("id") var id: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("partnerId") var partnerId: String? = null,
        @SerializedName("latitude") var latitude: Double? = null,
        @SerializedName("longitude") var longitude: Double? = null,
        @SerializedName("address1") var address1: String? = null,
        @SerializedName("address2") var address2: String? = null,
        @SerializedName("city") var city: String? = null,
        @SerializedName("county") var county: String? = null,
        @SerializedName("zipCode") var zipCode: String? = null,
        @SerializedName("countryCode") var countryCode: String? = null,
        @SerializedName("distance") var distance: Int? = null,
        @SerializedName("lockerDayAndHours") var lockerDayAndHours: List<RelayPointsResponse.Pickup.PickupDayAndHour>? = null
    )
}
