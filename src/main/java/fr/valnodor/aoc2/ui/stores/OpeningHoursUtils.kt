/*
 * Maps a weekday id to its localized day name taken from string resources.
 */
package fr.valnodor.aoc2.ui.stores

import android.content.Context
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.ui.stores.model.WeekDay

object OpeningHoursUtils {

	/**
	 * Compares id with each WeekDay's id from Monday to Sunday and returns the string for the
	 * first match; a null id, or an id matching no day, falls to else and gives an empty string.
	 */
	fun mapDayIdToDayName(context: Context, id: Int?) = when (id) {
		WeekDay.MONDAY.let { it.id } -> context.getString(R.string.day_monday)
		WeekDay.TUESDAY.let { it.id } -> context.getString(R.string.day_tuesday)
		WeekDay.WEDNESDAY.let { it.id } -> context.getString(R.string.day_wednesday)
		WeekDay.THURSDAY.let { it.id } -> context.getString(R.string.day_thursday)
		WeekDay.FRIDAY.let { it.id } -> context.getString(R.string.day_friday)
		WeekDay.SATURDAY.let { it.id } -> context.getString(R.string.day_saturday)
		WeekDay.SUNDAY.let { it.id } -> context.getString(R.string.day_sunday)
		else -> ""
	}
}
