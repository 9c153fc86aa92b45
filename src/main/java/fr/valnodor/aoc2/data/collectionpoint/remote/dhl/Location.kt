/*
 * Simple XML model for a packstation location. Latitude, longitude and distance are kept as
 * unparsed strings, not numbers.
 */
package fr.valnodor.aoc2.data.collectionpoint.remote.dhl

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * With strict = true, Simple rejects a location element that has any child beyond these three. The
 * other DHL models here are not strict.
 */
@Root(name = "location", strict = true)
data class Location(
    @field:Element(name = "latitude", required = false)
    @param:Element(name = "latitude", required = false)
    var latitude: String? = null,

    @field:Element(name = "longitude", required = false)
    @param:Element(name = "longitude", required = false)
    var longitude: String? = null,

    @field:Element(name = "distance", required = false)
    @param:Element(name = "distance", required = false)
    var distance: String? = null
)
