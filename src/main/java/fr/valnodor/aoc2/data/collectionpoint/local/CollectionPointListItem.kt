/*
 * Wraps a nullable collection point with a row type whose integer values run from 0 for titles
 * through 5.
 */
package fr.valnodor.aoc2.data.collectionpoint.local

class CollectionPointListItem(
    val collectionPoint: LocalCollectionPoint?,
    val type: Type
) {
    enum class Type(var value: Int) {
        TITLE(0),
        PACKSTATION_POINT(1),
        RELAY_POINT(2),
        DHL_POINT(3),
        SAME_DAY_POINT(4),
        CENTIRO_POINT(5)
    }
}
