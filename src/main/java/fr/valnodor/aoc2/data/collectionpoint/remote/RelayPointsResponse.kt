/*
 * Gson maps the "pickups" array onto nested classes. Each pickup carries its position, address,
 * distance and per-day opening slots, and each slot is a start and an end string.
 */
package fr.valnodor.aoc2.data.collectionpoint.remote

import com.google.gson.annotations.SerializedName

/**
 * Relay points found around an address; every field stays null when the JSON omits it.
 */
data class RelayPointsResponse(
    @SerializedName("pickups") var pickups: List<Pickup>? = null
) {
    /**
     * The defaults on every parameter give a no-argument constructor, which Gson uses to create
     * the object.
     */
    data class Pickup(
        @SerializedName("id") var id: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("partnerId") var partnerId: String? = null,
        @SerializedName("latitude") var latitude: Double? = null,
        @SerializedName("longitude") var longitude: Double? = null,
        @SerializedName("address1") var address1: String? = null,
        @SerializedName("address2") var address2: String? = null,
        @SerializedName("city") var city: String? = null,
        @SerializedName("zipCode") var zipCode: String? = null,
        @SerializedName("countryCode") var countryCode: String? = null,
        @SerializedName("distance") var distance: Int? = null,
        @SerializedName("pickupDayAndHours") var pickupDayAndHours: List<PickupDayAndHour>? = null
    ) {
        /**
         * Opening slots of one day; day is "0" or "1" based depending on the partner.
         */
        data class PickupDayAndHour(
            @SerializedName("day") var day: String?,
            @SerializedName("slots") var slots: List<Slot?>?
        ) {
            /**
             * The slots list may hold null entries, since its element type is Slot?, so readers
             * must skip them as well as a null list.
             */
            data class Slot(
                @SerializedName("end") var end: String?,
                @SerializedName("start") var start: String?
            )
        }
    }
}
