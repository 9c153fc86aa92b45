/*
 * Declares no members, so implementing it requires no methods.
 */
package fr.valnodor.aoc2.ui.accountsettings.creditCardsSettings;

public interface RNCreditCardsSettingsActivityViewModel {
}
