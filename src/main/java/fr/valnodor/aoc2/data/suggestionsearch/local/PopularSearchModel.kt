package fr.valnodor.aoc2.data.suggestionsearch.local

/**
 * A popular search phrase offered before the user types.
 */
data class PopularSearchModel(val name: String)
