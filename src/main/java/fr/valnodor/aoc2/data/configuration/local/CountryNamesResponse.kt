/*
 * Carries two optional name strings, ar and en, both null by default.
 */
package fr.valnodor.aoc2.data.configuration.local

data class CountryNamesResponse(
    val ar: String? = null,
    val en: String? = null
)
