/*
 * Maps one packstation XML element to a Kotlin object with the Simple XML library. The
 * packstationId, id and objectId values come from attributes, and the rest come from child
 * elements. The timeinfos list is filled with Timeinfo entries, while address and location bind to
 * their own nested types. Every value is optional and defaults to null. Flags and distance stay
 * strings, and nothing here parses them.
 */
package fr.valnodor.aoc2.data.collectionpoint.remote.dhl

import java.util.ArrayList

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Each annotation appears on both the field and the constructor parameter with identical names,
 * and Simple matches the two by name. Keep each pair the same when editing. A missing timeinfos
 * wrapper leaves the list null rather than empty.
 */
@Root(name = "packstation", strict = false)
data class Packstation(
    @field:Attribute(name="packstationId", required = false) @param:Attribute(name="packstationId", required = false) var packstationId : String? = null,
    @field:ElementList(name = "timeinfos" , required = false) @param:ElementList(name = "timeinfos" , required = false) var timeinfos : ArrayList<Timeinfo>? = null,
    @field:Element(name = "opStatusType", required = false) @param:Element(name = "opStatusType", required = false) var opStatusType : String? = null,
    @field:Element(name = "address", required = false) @param:Element(name = "address", required = false) var address : Address? = null,
    @field:Element(name = "positionType", required = false) @param:Element(name = "positionType", required = false) var positionType : String? = null,
    @field:Element(name = "distance", required = false) @param:Element(name = "distance", required = false) var distance : String? = null,
    @field:Element(name = "hasXLPostfach", required = false) @param:Element(name = "hasXLPostfach", required = false) var hasXLPostfach : String? = null,
    @field:Element(name = "location", required = false) @param:Element(name = "location", required = false) var location : Location? = null,
    @field:Element(name = "hasMobileParcelStampPrintService", required = false) @param:Element(name = "hasMobileParcelStampPrintService", required = false) var hasMobileParcelStampPrintService : String? = null,
    @field:Attribute(name = "id", required = false) @param:Attribute(name = "id", required = false) var id : String? = null,
    @field:Attribute(name = "objectId", required = false) @param:Attribute(name = "objectId", required = false) var objectId : String? = null,
    @field:Element(name = "automatType", required = false) @param:Element(name = "automatType", required = false) var automatType : String? = null
)
