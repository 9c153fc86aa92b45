/*
 * Two fixed values, confirmation and cancellation, with nothing else.
 */
package fr.valnodor.aoc2.utils.dialog

enum class LoaderState {
    CONFIRMATION,
    CANCELLATION,
}
