/*
 * Throwable whose own message stays null; type and exceptionMessage are kept as separate nullable
 * fields.
 */
package fr.valnodor.aoc2.data.checkout

class OMSException(val type:String? = null, val exceptionMessage:String? = null) : Throwable() {
}
