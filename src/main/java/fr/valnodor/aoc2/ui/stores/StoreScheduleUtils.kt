/*
 * Turns store schedule data into display values: weekday ids into string resources, opening ranges
 * and exceptional days into text with "h" in place of ":", and yyyy-MM-dd dates into a long
 * localized form. The functions are independent and keep no state, and the date helpers use the
 * device's default locale and calendar.
 */
package fr.valnodor.aoc2.ui.stores

import android.annotation.SuppressLint
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.newstores.remote.WorkingHours
import fr.valnodor.aoc2.ui.stores.model.ExceptionalOpenCloseDayUIModel
import fr.valnodor.aoc2.ui.stores.model.WeekDay
import fr.valnodor.aoc2.utils.letIfAllNotNull

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@SuppressLint("ConstantLocale")
@Suppress("MagicNumber")
object StoreScheduleUtils {

    /**
     * Returns the string resource for a WeekDay id; a null or unknown id gives 0, which Android
     * never uses as a resource id.
     */
    fun mapDayIdToDayName(id: Int?) =
        when (id) {
            WeekDay.MONDAY.id -> R.string.day_monday
            WeekDay.TUESDAY.id -> R.string.day_tuesday
            WeekDay.WEDNESDAY.id -> R.string.day_wednesday
            WeekDay.THURSDAY.id -> R.string.day_thursday
            WeekDay.FRIDAY.id -> R.string.day_friday
            WeekDay.SATURDAY.id -> R.string.day_saturday
            WeekDay.SUNDAY.id -> R.string.day_sunday
            else -> 0
        }

    /**
     * Only the first two ranges are shown, any later ones are dropped, and an empty list gives
     * null; for example, ranges 09:00-12:00 and 14:00-19:00 become "09h00 - 12h00 / 14h00 -
     * 19h00".
     */
    fun formatWorkingHours(workingHours: List<WorkingHours>): String? {
        val result =
            when {
                workingHours.size == 1 -> "${workingHours.first().from} - ${workingHours.first().to}"
                workingHours.size > 1 -> "${workingHours[0].from} - ${workingHours[0].to} / ${workingHours[1].from} - ${workingHours[1].to}"
                else -> null
            }
        return result?.replace(":", "h")
    }

    /**
     * Converts today's Calendar weekday into the app's WeekDay id; the else branch only covers
     * values outside Calendar's seven day constants.
     */
    fun getCurrentDayOfWeek(): Int? =
        when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> WeekDay.MONDAY.id
            Calendar.TUESDAY -> WeekDay.TUESDAY.id
            Calendar.WEDNESDAY -> WeekDay.WEDNESDAY.id
            Calendar.THURSDAY -> WeekDay.THURSDAY.id
            Calendar.FRIDAY -> WeekDay.FRIDAY.id
            Calendar.SATURDAY -> WeekDay.SATURDAY.id
            Calendar.SUNDAY -> WeekDay.SUNDAY.id
            else -> null
        }

    /**
     * Parses yyyy-MM-dd and reformats it as weekday, day and month name in the default locale; any
     * parse error gives null instead of throwing.
     */
    fun formatClosingDayDate(dateStr: String): String? = try {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        inputFormat.parse(dateStr)?.let {
            val outputFormat = SimpleDateFormat("EEEE, dd MMMM", Locale.getDefault())
            outputFormat.format(it)
        }
    } catch (e: Exception) {
        null
    }

    fun buildExceptionalOpenCloseDaysText(
        pattern: String,
        days: List<ExceptionalOpenCloseDayUIModel>
    ): String = buildString {
        days.forEachIndexed { index, day ->
            letIfAllNotNull(day.from, day.to) {
                // The ":" to "h" swap runs on the whole formatted line, so it also changes any
                // colon in the pattern text or the date.
                append(String.format(pattern, day.date, day.from, day.to).replace(":", "h"))
            } ?: run {
                // Used when either hour is missing, so any missing hour is passed as an empty string.
                append(String.format(pattern, day.date, day.from ?: "", day.to ?: ""))
            }
            // Lines are separated, not terminated, so the text never ends with a newline.
            if (days.lastIndex != index) {
                appendLine()
            }
        }
    }
}
