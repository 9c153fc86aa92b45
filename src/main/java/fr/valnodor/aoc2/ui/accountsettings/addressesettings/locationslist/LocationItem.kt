/*
 * A row of the location list: a type code that marks the row kind, and its text.
 */
package fr.valnodor.aoc2.ui.accountsettings.addressesettings.locationslist

class LocationItem(val type: Int, val data: String) {
    companion object {
        const val SECTION_LETTER = 1
        const val LOCATION_NAME = 2
        const val TITLE_SECTION = 3
    }
}
