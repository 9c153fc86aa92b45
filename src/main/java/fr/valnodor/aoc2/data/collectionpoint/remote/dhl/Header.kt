package fr.valnodor.aoc2.data.collectionpoint.remote.dhl

import org.simpleframework.xml.Root

/**
 * The SOAP header of the packstation response; nothing in it is read.
 */
@Root(name = "S:Header", strict = false)
class Header
