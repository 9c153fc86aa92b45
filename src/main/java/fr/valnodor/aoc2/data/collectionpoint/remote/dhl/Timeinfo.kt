package fr.valnodor.aoc2.data.collectionpoint.remote.dhl

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Lenient root, like the packstation, so an unmapped element inside a timeinfo is skipped.
 * Each of the four mapped elements may still be missing and is then null.
 */
@Root(name = "timeinfo", strict = false)
data class Timeinfo(
    @field:Element(name = "type", required = false) @param:Element(name = "type", required = false) val type : String? = null,
    @field:Element(name = "dayTo", required = false) @param:Element(name = "dayTo", required = false) val dayTo : String? = null,
    @field:Element(name = "timeFrom", required = false) @param:Element(name = "timeFrom", required = false) val timeFrom : String? = null,
    @field:Element(name = "timeTo", required = false) @param:Element(name = "timeTo", required = false) val timeTo : String? = null
)
