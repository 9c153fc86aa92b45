package fr.valnodor.aoc2.data.accountsettings.addressesettings.remote

import com.google.gson.annotations.SerializedName

/**
 * The cities React Native offers for selection: each one has the label shown and the value sent.
 */
data class AddressCitiesResponse(
    @SerializedName("cities") var cities: List<AddressCity>?
) {
    data class AddressCity(
        @SerializedName("label") var label: String?,
        @SerializedName("value") var value: String?
    )

    /**
     * Null cities give an empty list; cities with no label are dropped.
     */
    fun toStringListOfCities(): List<String> = cities.orEmpty().mapNotNull { it.label }

    /**
     * Null when cities is null or no label matches; with duplicate labels, the first match wins.
     */
    fun getCityValueByLabel(label: String?): String? = cities?.firstOrNull { it.label == label }?.value
}
