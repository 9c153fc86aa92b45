/*
 * Three singleton save states; AddressFormActivity finishes only on Success and ignores Loading
 * and Inactive.
 */
package fr.valnodor.aoc2.ui.newaddress.addressform

sealed class AddOrEditAddressUIState {
    object Loading : AddOrEditAddressUIState()
    object Success : AddOrEditAddressUIState()
    object Inactive : AddOrEditAddressUIState()
}
