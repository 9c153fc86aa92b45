/*
 * Top-level Simple XML model for the SOAP envelope of the packstation lookup. Data is reached
 * through it as envelope, then body, then response data, then the packstation list.
 */
package fr.valnodor.aoc2.data.collectionpoint.remote.dhl

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

/**
 * Header and body are both optional, so an envelope missing either still parses and leaves it
 * null.
 */
@Root(name = "S:Envelope", strict = false)
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "S")
data class DhlEnvelopeResponse(
    @field:Element(name = "Header", required = false)
    @param:Element(name = "Header", required = false)
    var header: Header? = null,

    @field:Element(name = "Body", required = false)
    @param:Element(name = "Body", required = false)
    val body: Body? = null
)
