/*
 * Gives a search position by latitude and longitude; the address type defaults to Receiver, and
 * the country defaults to MarketConfig.market, read each time an instance is built.
 */
package fr.valnodor.aoc2.data.collectionpoint.local.centiro

import fr.valnodor.aoc2.servicecalls.MarketConfig

data class GeoAddress(
    val addressType: String = "Receiver",
    val isoCountry: String = MarketConfig.market,
    val latitude: Double,
    val longitude: Double
)
