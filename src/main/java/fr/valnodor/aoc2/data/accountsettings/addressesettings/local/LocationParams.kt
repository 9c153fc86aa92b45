package fr.valnodor.aoc2.data.accountsettings.addressesettings.local

/**
 * The labels the location selector lists, and whether they are cities or areas.
 */
data class LocationParams(
    val locationType: LocationType,
    val locations: List<String>
) {
    /**
     * Tells the selector whether locations holds city or area labels.
     */
    enum class LocationType {
        CITY, AREA
    }
}
