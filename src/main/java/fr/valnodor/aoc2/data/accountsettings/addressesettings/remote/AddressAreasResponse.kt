/*
 * Reads one city's area list from JSON with Gson and reduces it to the plain area labels.
 */
package fr.valnodor.aoc2.data.accountsettings.addressesettings.remote

import com.google.gson.annotations.SerializedName

/**
 * Custom object MiddleEastCities/{market}-{city}: the areas of one city.
 */
data class AddressAreasResponse(
    @SerializedName("key_property") var keyProperty: String?,
    @SerializedName("c_areas") var areas: List<AddressArea>?
) {
    /**
     * A missing area list gives an empty list, and areas without a label are dropped.
     */
    fun toStringListOfAreas(): List<String> = areas.orEmpty().mapNotNull { it.label }
}
