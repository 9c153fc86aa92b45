/*
 * Describes a collection-point search around a GeoAddress; by default it asks for at most 10
 * points within a max distance of 10, on the seur_ES network only.
 */
package fr.valnodor.aoc2.data.collectionpoint.local.centiro

data class BodyAddress(
    val collectionPointIdentifier: String = "",
    val messageId: String = "",
    val address: GeoAddress,
    val customerJourneyId: String = "NA",
    val maxDistance: Int = 10,
    val maxCollectionPoints: Int = 10,
    val networks: Array<String> = arrayOf("seur_ES")
)
