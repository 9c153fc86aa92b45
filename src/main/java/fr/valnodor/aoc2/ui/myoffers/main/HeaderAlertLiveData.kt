/*
 * Immutable holder grouping an alert's message with its colour and icon, both stored as Int.
 */
package fr.valnodor.aoc2.ui.myoffers.main

class HeaderAlertLiveData(
    val alertColor: Int,
    val alertMessage: String,
    val alertIcon: Int
)
