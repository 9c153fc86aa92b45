/*
 * Mirrors a city-list object whose c_cityList stays one unparsed string.
 */
package fr.valnodor.aoc2.data.accountsettings.romaniacities

data class RomaniaCities(
    val _type: String,
    val _v: String,
    val c_cityList: String,
    val key_property: String,
    val object_type: String
)
