/*
 * Tells the store screen why it shows no stores: missing location permission, or no match for a
 * query.
 */
package fr.valnodor.aoc2.ui.stores

sealed class NoResultState {
    object MissingLocationPermission : NoResultState()
    data class NoMatchForQuery(val query: String) : NoResultState()
}
