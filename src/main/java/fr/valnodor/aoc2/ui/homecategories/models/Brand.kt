/*
 * Immutable data class pairing a brand's id and name with banner and logo URLs.
 */
package fr.valnodor.aoc2.ui.homecategories.models

data class Brand(
    val bannerURL: String,
    val id: String,
    val logoURL: String,
    val name: String
)
