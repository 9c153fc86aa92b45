/*
 * Simple XML model for an address element. Every child element is optional, so any part the reply
 * leaves out stays null.
 */
package fr.valnodor.aoc2.data.collectionpoint.remote.dhl

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Each property has matching field and constructor-parameter annotations with the same name and
 * required flag. Keep the two in step when you edit a property. With strict = false, extra child
 * elements under address are ignored instead of failing the parse.
 */
@Root(name = "address", strict = false)
data class Address(
    @field:Element(name = "street", required = false)
    @param:Element(name = "street", required = false)
    var street: String? = null,

    @field:Element(name = "streetNo", required = false)
    @param:Element(name = "streetNo", required = false)
    var streetNo: String? = null,

    @field:Element(name = "zip", required = false)
    @param:Element(name = "zip", required = false)
    var zip: String? = null,

    @field:Element(name = "city", required = false)
    @param:Element(name = "city", required = false)
    var city: String? = null,

    @field:Element(name = "district", required = false)
    @param:Element(name = "district", required = false)
    var district: String? = null,

    @field:Element(name = "country", required = false)
    @param:Element(name = "country", required = false)
    var country: String? = null,

    @field:Element(name = "remark", required = false)
    @param:Element(name = "remark", required = false)
    var remark: String? = null
)
