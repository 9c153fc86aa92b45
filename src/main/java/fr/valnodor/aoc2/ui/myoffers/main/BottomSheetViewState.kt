/*
 * Two-value state recording whether a bottom sheet is shown or hidden.
 */
package fr.valnodor.aoc2.ui.myoffers.main

enum class BottomSheetViewState { SHOWN, HIDDEN }
