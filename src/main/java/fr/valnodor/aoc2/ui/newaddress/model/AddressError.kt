/*
 * Pairs an address property name with the error message reported for it.
 */
package fr.valnodor.aoc2.ui.newaddress.model

data class AddressError(
    val property: String? = null,
    val errorMessage: String? = null
)
