/*
 * Holds one immutable snapshot of an address form: country choices, address and city suggestions,
 * postal code and city entries, and validity flags.
 */
package fr.valnodor.aoc2.ui.newaddress.addressform

import fr.valnodor.aoc2.designsystem.ui.component.textfields.AddressSuggestion
import fr.valnodor.aoc2.utils.AddressCountryUtils

/**
 * Every field defaults to null or an empty list, so a bare constructor call gives a blank state,
 * and each nullable Boolean stays null until set to true or false.
 */
data class AddressFormUIState(
    val phoneNumberState: Boolean? = null,
    val defaultPickersValue: AddressCountryUtils.AddressCountries? = null,
    val countries: List<AddressCountryUtils.AddressCountries> = emptyList(),
    val addressSuggestion: List<AddressSuggestion> = emptyList(),
    val postalCodeState: Boolean? = null,
    val citySuggestion: String? = null,
    val postalCodeValue: String? = null,
    val cityValue: String? = null,
    val validateRequestError: Boolean? = null
)
