/*
 * Lets an implementer report the currently selected map marker position as a string.
 */
package fr.valnodor.aoc2.ui.addressmap

interface OnSelectedAddressChangedListener {
    fun getSelectedMarkerPosition():String
}
