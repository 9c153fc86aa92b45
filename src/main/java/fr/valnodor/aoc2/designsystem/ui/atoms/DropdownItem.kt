/*
 * Holds one dropdown entry: a value string, an enabled flag that defaults to true, and an optional
 * icon that defaults to null.
 */
package fr.valnodor.aoc2.designsystem.ui.atoms

data class DropdownItem(
    val value: String,
    val enabled: Boolean = true,
    val icon: Int? = null,
)
