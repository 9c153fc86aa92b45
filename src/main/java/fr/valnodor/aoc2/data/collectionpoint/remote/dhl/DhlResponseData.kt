/*
 * Simple XML model for the lookup response element, holding the packstations found near the
 * requested coordinate.
 */
package fr.valnodor.aoc2.data.collectionpoint.remote.dhl

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

/**
 * With inline = true, repeated packstation children are read directly, with no wrapping list
 * element. If none appear, the list stays null.
 */
@Root(name = "ns2:getPackstationsByCoordinateResponse", strict = false)
@Namespace(reference = "http://postfinder.dpag.de/webservice", prefix = "ns2")
data class DhlResponseData constructor(
    @field:ElementList(required = false, inline = true)
    @param:ElementList(required = false, inline = true)
    var packStations: List<Packstation>? = null
)
