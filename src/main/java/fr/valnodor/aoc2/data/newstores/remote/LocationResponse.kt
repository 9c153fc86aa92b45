/*
 * Wraps a geocoding reply that may carry either a "results" list or a single "result", and derives
 * coordinates and address parts from whichever is present. Each derived property prefers the first
 * list entry and falls back to the single result.
 */
package fr.valnodor.aoc2.data.newstores.remote

import com.google.gson.annotations.SerializedName

data class LocationResponse(
        @SerializedName("results") var results: List<Result>? = null,
        @SerializedName("result") var singleResult: Result? = null,
        @SerializedName("status") var status: String? = null
) {
    // Uses the first of the results when there are any, otherwise the single result
    val location: Location?
        get() = if (!results.isNullOrEmpty()) results?.get(0)?.geometry?.location else singleResult?.geometry?.location


    /**
     * Picks address components by type tag; the street name is the number, a space, then the
     * route, so "12" and "Main St" give "12 Main St", and an empty string if neither exists.
     */
    val fullAddress: Address? get() {
        val address = (results?.firstOrNull() ?: singleResult) ?: return null
        val components = address.addressComponents ?: return null
        val streetNumber = components.firstOrNull { it?.types?.contains("street_number") == true }
        val route = components.firstOrNull { it?.types?.contains("route") == true }
        // A sublocality tag also counts, and the first component with either tag wins.
        val locality = components.firstOrNull { it?.types?.contains("locality") == true || it?.types?.contains("sublocality") == true }
        val postalCode = components.firstOrNull { it?.types?.contains("postal_code") == true }
        val country = components.firstOrNull { it?.types?.contains("country") == true }
        val streetName = StringBuilder().apply {
            streetNumber?.longName?.let {
                append(it)
                append(" ")
            }
            route?.longName?.let {
                append(it)
            }
        }.toString()
        return Address(postalCode?.longName, locality?.longName, streetName, country?.shortName?.formatCountry())
    }

    /**
     * Maps "FRA" to "FR" and returns any other code unchanged.
     */
    private fun String.formatCountry(): String {
        var result = this
        when(this) {
            "FRA" -> result = "FR"
        }
        return result
    }

    val locationAddress: String? get() {
        val address = (results?.firstOrNull() ?: singleResult) ?: return null
        val components = address.addressComponents ?: return null
        val route = components.firstOrNull { it?.types?.contains("route") == true }
        val locality = components.firstOrNull { it?.types?.contains("locality") == true }
        val country = components.firstOrNull { it?.types?.contains("country") == true }
        // Unlike fullAddress, only the locality tag is matched and the country's long name is
        // used.
        return route?.longName + ", " + locality?.longName + ", " + country?.longName
    }
}
