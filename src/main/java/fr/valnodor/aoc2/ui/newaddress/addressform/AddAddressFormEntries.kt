/*
 * Enumerates the nine address form fields, each carrying a fixed string key in entryName.
 */
package fr.valnodor.aoc2.ui.newaddress.addressform

enum class AddAddressFormEntries(val entryName: String) {
    FIRST_NAME("firstName"),
    LAST_NAME("lastName"),
    PHONE_NUMBER("phoneNumber"),
    ADDRESS("Address"),
    COMPLEMENT("complement"),
    COUNTRY("country"),
    POSTAL_CODE("postalCode"),
    CITY("city"),
    ADDRESS_NAME("addressName")
}
