/*
 * Computes, from a Store's weekly hours and its exceptional opening and closing dates, whether the
 * store is open now, today's hours line, its next exceptional days and a seven-day timetable.
 * getStoreOverviewDataForNow builds an OverviewData, which the display helpers turn into localized
 * text, and getStoreOpeningDaysAndHoursList builds the week list. Both read the clock through
 * NowUtils, derive a day index by subtracting 1 from Calendar.DAY_OF_WEEK, and use
 * getStoreDayWorkHours to turn a WeekDay into a StoreDayWorkHours. Exceptional dates are strings
 * in the API pattern.
 */
package fr.valnodor.aoc2.utils

import android.app.Application
import android.content.Context
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.newstores.remote.ExceptionalClosingDaysByStore
import fr.valnodor.aoc2.data.newstores.remote.StoreDayWorkHours
import fr.valnodor.aoc2.data.newstores.remote.StoreOpeningHoursDays
import fr.valnodor.aoc2.data.stores.remote.ExceptionalOpeningDatesByStore
import fr.valnodor.aoc2.data.stores.remote.Store
import fr.valnodor.aoc2.data.stores.remote.WeekDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Opening state and opening hours of a store, read from its weekly and exceptional schedules.
 * Day indexes follow WeeklyOpeningHours: Sunday is 0 and Saturday is 6.
 */
object StoreUtils {

    /**
     * Used both to build today's lookup key and to parse exceptional dates. Locale.US keeps the
     * digits ASCII whatever the device locale.
     */
    private const val API_DATE_PATTERN = "yyyy-MM-dd"
    /**
     * Full weekday name, two-digit day and full month name, written in the device language.
     */
    private const val DISPLAY_DATE_PATTERN = "EEEE dd MMMM"

    /**
     * Position must match the day index: DAY_OF_WEEK - 1 gives 0 for Sunday, so reordering this
     * list shifts every displayed day name.
     */
    private val dayNames = listOf(
        R.string.day_sunday,
        R.string.day_monday,
        R.string.day_tuesday,
        R.string.day_wednesday,
        R.string.day_thursday,
        R.string.day_friday,
        R.string.day_saturday
    )

    /**
     * State of a store at the time it was built: open or not, the current day description and the
     * next exceptional closing and opening days.
     */
    class OverviewData(
        val isOpen: Boolean,
        val openCloseDesc: StringData,
        @JvmField val exceptionalClosed: ExceptionalClosingDaysByStore?,
        @JvmField val exceptionalOpen: ExceptionalOpeningDatesByStore?
    )

    @JvmStatic
    fun getStoreOverviewDataForNow(app: Application, store: Store): OverviewData {
        val now = NowUtils.getNow()
        val calendar = Calendar.getInstance().apply { time = now }
        // For example, Wednesday is DAY_OF_WEEK 4, which gives index 3.
        val todayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1
        val today = formatApiDate(now)
        // Exact string match on today's key: an exceptional closing overrides any hours, and the
        // store is shown closed all day.
        val closedToday = store.cExceptionalClosingDays?.contains(today) == true
        val todayHours = if (closedToday) {
            null
        } else {
            // An exceptional opening for today takes precedence over the weekly hours for today's
            // index.
            store.cExceptionalOpeningDays?.get(today) ?: store.cWeeklyOpeningHours?.getWeeklyOpeningHoursInMap()?.get(todayIndex)
        }
        val workHours = getStoreDayWorkHours(todayIndex, todayHours, calendar)
        val hoursText = if (workHours.isWorkingDay) {
            workHours.getFormattedStartEndHours(app)
        } else {
            app.getString(R.string.day_closed)
        }
        val description = app.getString(R.string.store_details_day_opening_hour, app.getString(dayNames[todayIndex]), hoursText)
        // Unparsable entries are dropped. Dates before midnight today are filtered out, so a
        // closing dated today is kept, and the earliest remaining date wins.
        val nextClosing = store.cExceptionalClosingDays
            ?.mapNotNull { parseApiDate(it) }
            ?.filter { !it.before(startOfDay(now)) }
            ?.minOrNull()
        val nextOpening = store.cExceptionalOpeningDays?.keys
            ?.mapNotNull { parseApiDate(it) }
            ?.filter { !it.before(startOfDay(now)) }
            ?.minOrNull()
        return OverviewData(
            isOpen = workHours.isOpenedNow,
            openCloseDesc = StringData(description),
            exceptionalClosed = nextClosing?.let { ExceptionalClosingDaysByStore(store.cExceptionalClosingDaysText, it) },
            exceptionalOpen = nextOpening?.let { ExceptionalOpeningDatesByStore(store.cExceptionalOpeningDaysText, it) }
        )
    }

    /**
     * The seven days from today, each with its name and its opening hours (or "closed").
     */
    @JvmStatic
    fun getStoreOpeningDaysAndHoursList(store: Store): List<StoreOpeningHoursDays> {
        val calendar = Calendar.getInstance().apply { time = NowUtils.getNow() }
        val todayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1
        // Prefers the weekly hours starting from the current date when the store has them.
        val weeklyMap = (store.cWeeklyOpeningHoursFromCurrentDate ?: store.cWeeklyOpeningHours)?.getWeeklyOpeningHoursInMap()
        // The index wraps around the week: on Friday (5), offset 3 gives 8 % 7 = 1, which is
        // Monday.
        return (0 until 7).map { offset ->
            val dayIndex = (todayIndex + offset) % 7
            // Only the weekly map is read here, so exceptional dates do not change this list.
            val workHours = getStoreDayWorkHours(dayIndex, weeklyMap?.get(dayIndex), calendar)
            StoreOpeningHoursDays(
                dayName = StringData(dayNames[dayIndex]),
                dayOpeningHours = if (workHours.isWorkingDay) {
                    // For example, start 9:05 and end 19:30 render as "09:05 - 19:30".
                    StringData(
                        String.format(Locale.US, "%02d:%02d - %02d:%02d", workHours.startHours, workHours.startMinutes, workHours.endHours, workHours.endMinutes)
                    )
                } else {
                    StringData(R.string.day_closed)
                }
            )
        }
    }

    @JvmStatic
    fun getExceptionalClosingDaysToDisplay(context: Context, overviewData: OverviewData): String =
        overviewData.exceptionalClosed?.date?.let {
            // orEmpty gives "" when there is no exceptional day, so the combined helper can filter
            // that line out.
            context.getString(R.string.one_app_checkout_click_and_collect_closing_date, formatDisplayDate(it))
        }.orEmpty()

    @JvmStatic
    fun getExceptionalOpeningDaysToDisplay(context: Context, overviewData: OverviewData): String =
        overviewData.exceptionalOpen?.date?.let {
            context.getString(R.string.one_app_checkout_click_and_collect_opening_date, formatDisplayDate(it))
        }.orEmpty()

    /**
     * The exceptional opening line, then the exceptional closing line, each shown when present.
     */
    @JvmStatic
    fun getExceptionalOpeningAndClosingDaysToDisplay(context: Context, overviewData: OverviewData): String =
        listOf(
            getExceptionalOpeningDaysToDisplay(context, overviewData),
            getExceptionalClosingDaysToDisplay(context, overviewData)
        ).filter { it.isNotEmpty() }.joinToString("\n")

    private fun getStoreDayWorkHours(dayIndex: Int, weekDay: WeekDay?, now: Calendar): StoreDayWorkHours =
        StoreDayWorkHours().apply {
            dayKey = dayIndex
            startHours = weekDay?.getStartTimeHours()
            startMinutes = weekDay?.getStartTimeMinutes()
            endHours = weekDay?.getEndTimeHours()
            endMinutes = weekDay?.getEndTimeMinutes()
            // A working day needs all four time parts; a missing WeekDay or any null part means
            // closed.
            isWorkingDay = startHours != null && startMinutes != null && endHours != null && endMinutes != null
            // isOpenedNow is computed only when dayIndex is the current day.
            if (isWorkingDay && now.get(Calendar.DAY_OF_WEEK) - 1 == dayIndex) {
                val minutesNow = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
                // The start is inclusive and the end exclusive. For hours 09:00-19:00, 540 minutes
                // counts as open and 1140 counts as closed. isWorkingDay guarantees the four
                // values are non-null.
                isOpenedNow = minutesNow >= startHours!! * 60 + startMinutes!! && minutesNow < endHours!! * 60 + endMinutes!!
            }
        }

    /**
     * Midnight of the given day, so that a date parsed from today's string is not counted as past.
     */
    private fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    /**
     * A new formatter on each call means no SimpleDateFormat instance is shared between callers.
     */
    private fun formatApiDate(date: Date): String = SimpleDateFormat(API_DATE_PATTERN, Locale.US).format(date)

    /**
     * Any parse failure returns null, and callers drop null results with mapNotNull.
     */
    private fun parseApiDate(value: String): Date? = try {
        SimpleDateFormat(API_DATE_PATTERN, Locale.US).parse(value)
    } catch (e: Exception) {
        null
    }

    /**
     * Day and month names follow the device's default locale.
     */
    private fun formatDisplayDate(date: Date): String = SimpleDateFormat(DISPLAY_DATE_PATTERN, Locale.getDefault()).format(date)
}
