/*
 * Empty interface, implemented by the communication settings view model.
 */
package fr.valnodor.aoc2.ui.accountsettings.communicationsettings;

public interface RNCommunicationSettingsActivityViewModel {
}
