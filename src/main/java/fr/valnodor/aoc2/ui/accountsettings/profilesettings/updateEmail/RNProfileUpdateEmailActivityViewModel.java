/*
 * Declares the email update view model contract, which has no members.
 */
package fr.valnodor.aoc2.ui.accountsettings.profilesettings.updateEmail;

public interface RNProfileUpdateEmailActivityViewModel {
}
