/*
 * Pairs one country enum value with a mutable flag marking it selected.
 */
package fr.valnodor.aoc2.data.countries.local

import fr.valnodor.aoc2.utils.OneAppCountryUtils

data class Country (val oneAppCountry: OneAppCountryUtils.OneAppCountriesEnum, var isSelected: Boolean)
