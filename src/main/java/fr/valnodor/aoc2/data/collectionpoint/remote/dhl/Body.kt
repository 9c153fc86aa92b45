/*
 * Simple XML model for the SOAP body, which wraps the packstation lookup response. That response
 * stays null when the element is absent.
 */
package fr.valnodor.aoc2.data.collectionpoint.remote.dhl

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

@Root(name = "S:Body", strict = false)
data class Body constructor(
    @field:Element(name = "getPackstationsByCoordinateResponse", required = false)
    @param:Namespace(reference = "http://postfinder.dpag.de/webservice", prefix = "ns2")
    var dhlResponseData: DhlResponseData? = null
)
