/*
 * Describes one filter: its label, type string, numeric Boundaries and a list of Refinement
 * entries.
 */
package fr.valnodor.aoc2.ui.homecategories.models

data class Filter(
    val boundaries: Boundaries,
    val id: String,
    val label: String,
    val refinements: List<Refinement>,
    val type: String
)
