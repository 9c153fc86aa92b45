package fr.valnodor.aoc2.ui.newaddress.model

/**
 * False for a null receiver, and when id, address1, city, postalCode or countryCode is null or "".
 * Other fields are not checked.
 */
fun Address?.isValid() = this != null && !(
        id.isNullOrEmpty() ||
                address1.isNullOrEmpty() ||
                city.isNullOrEmpty() ||
                postalCode.isNullOrEmpty() ||
                countryCode.isNullOrEmpty()
        )
