/*
 * Callback that passes the name of a tapped location.
 */
package fr.valnodor.aoc2.ui.accountsettings.addressesettings.locationslist

interface LocationClickListener {
    fun onLocationClicked(location: String)
}
