package fr.valnodor.aoc2.ui.homecategories.models

/**
 * A sort option offered by the catalog.
 */
data class Sorting(
    val id: String,
    val label: String
)
