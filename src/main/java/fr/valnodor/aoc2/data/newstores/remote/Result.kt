package fr.valnodor.aoc2.data.newstores.remote

import com.google.gson.annotations.SerializedName

/**
 * One geocoding result.
 */
data class Result(
    @SerializedName("address_components") var addressComponents: List<AddressComponent?>? = null,
    @SerializedName("formatted_address") var formattedAddress: String? = null,
    @SerializedName("geometry") var geometry: Geometry? = null
)
