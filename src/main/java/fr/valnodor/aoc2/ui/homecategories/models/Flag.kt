package fr.valnodor.aoc2.ui.homecategories.models

/**
 * A product flag as the catalog sends it; the label is the text shown on the tile.
 */
data class Flag(
    val id: String? = null,
    val label: String? = null
)
