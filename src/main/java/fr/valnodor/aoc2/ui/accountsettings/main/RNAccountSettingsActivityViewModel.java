/*
 * Empty interface, implemented by the account settings view model.
 */
package fr.valnodor.aoc2.ui.accountsettings.main;

public interface RNAccountSettingsActivityViewModel {
}
