package fr.valnodor.aoc2.designsystem.ui.component.textfields

/**
 * One address proposed under an address text field: the street line, then its postal code and city.
 */
data class AddressSuggestion(
    val address: String,
    val postalCode: String,
    val city: String,
)
