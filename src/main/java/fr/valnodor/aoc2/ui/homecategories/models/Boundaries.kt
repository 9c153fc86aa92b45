/*
 * Data class holding an integer max and min, with max declared first.
 */
package fr.valnodor.aoc2.ui.homecategories.models

data class Boundaries(
    val max: Int,
    val min: Int
)
