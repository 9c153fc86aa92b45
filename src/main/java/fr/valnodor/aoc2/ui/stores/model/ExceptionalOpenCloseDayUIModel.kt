/*
 * Holds one exceptional date for a store, where from and to stay null unless a time range is
 * given.
 */
package fr.valnodor.aoc2.ui.stores.model

data class ExceptionalOpenCloseDayUIModel(
    val date: String,
    val from: String? = null,
    val to: String? = null,
)
