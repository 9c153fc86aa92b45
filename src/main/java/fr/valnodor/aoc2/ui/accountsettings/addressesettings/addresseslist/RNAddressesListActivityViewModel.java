/*
 * Empty interface for this view model; it declares no methods.
 */
package fr.valnodor.aoc2.ui.accountsettings.addressesettings.addresseslist;

public interface RNAddressesListActivityViewModel {
}
