/*
 * Names four states a text field can be in: enabled, disabled, selected and error.
 */
package fr.valnodor.aoc2.designsystem.ui.atoms

enum class AocTextFieldsState {
    ENABLED,
    DISABLED,
    SELECTED,
    ERROR,
}
