/*
 * Gives the loyalty sign-up form from profilesettings a second name in this package.
 */
package fr.valnodor.aoc2.data.accountsettings.addressesettings.remote

import fr.valnodor.aoc2.data.accountsettings.profilesettings.RNUpdateLoyaltyStatus

typealias UpdateLoyaltyStatus = RNUpdateLoyaltyStatus
