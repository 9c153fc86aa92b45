/*
 * Like RomaniaCities, but c_cityList parses into a list of CCity entries.
 */
package fr.valnodor.aoc2.data.accountsettings.romaniacities

data class RomaniaCitiesResponse(
    val _type: String,
    val _v: String,
    val c_cityList: List<CCity>,
    val key_property: String,
    val object_type: String
) {
    /**
     * One city name paired with its zip code, both kept as strings.
     */
    data class CCity(
        val city: String,
        val zip: String
    )
}
