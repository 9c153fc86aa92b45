/*
 * Empty marker type for the password-update view model, declaring no members.
 */
package fr.valnodor.aoc2.ui.accountsettings.profilesettings.updatePassword;

public interface RNProfileUpdatePasswordActivityViewModel {
}
