/*
 * Holds one refinement option: its id, display label and count.
 */
package fr.valnodor.aoc2.ui.homecategories.models

data class Refinement(
    val count: Int,
    val id: String,
    val label: String
)
