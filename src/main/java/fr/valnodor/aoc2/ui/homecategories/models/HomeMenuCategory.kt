package fr.valnodor.aoc2.ui.homecategories.models

/**
 * A category of the home page menu; the id selects the products shown under it.
 */
data class HomeMenuCategory(
    val id: String,
    val name: String
)
