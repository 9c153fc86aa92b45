/*
 * Null-safe check that an address has a non-empty id, first address line, city, postal code and
 * country code.
 */
@file:JvmName("AddressDtoKt")

package fr.valnodor.aoc2.data.addresses.remote

fun AddressDto?.isValid():Boolean {
    return if (this == null) {
        false
    } else {
        !id.isNullOrEmpty() && !address1.isNullOrEmpty() && !city.isNullOrEmpty() &&
                !postalCode.isNullOrEmpty() &&
                !countryCode.isNullOrEmpty()
    }
}
