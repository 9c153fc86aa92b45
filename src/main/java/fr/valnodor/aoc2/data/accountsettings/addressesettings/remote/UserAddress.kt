/*
 * Gives RNUserAddress a second name, so both names denote one type.
 */
package fr.valnodor.aoc2.data.accountsettings.addressesettings.remote

typealias UserAddress = RNUserAddress
