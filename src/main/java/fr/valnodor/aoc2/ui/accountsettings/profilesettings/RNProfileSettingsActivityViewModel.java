/*
 * Declares the profile settings view model contract, which has no members.
 */
package fr.valnodor.aoc2.ui.accountsettings.profilesettings;

public interface RNProfileSettingsActivityViewModel {
}
