/*
 * Holds one schedule row: a string-resource day, a second Int and the opening-hours text.
 */
package fr.valnodor.aoc2.ui.stores.model

import androidx.annotation.StringRes

data class ScheduleUIModel(
    @StringRes val day: Int,
    val dayName: Int,
    val openingHours: String,
)
