/*
 * Shared date helpers built on a fixed set of SimpleDateFormat patterns, which the object holds
 * and reuses on every call. Parsing goes through convertStringToDate, which returns null instead
 * of throwing, and transformToSpecificDateFormat chains that parse into a second pattern. The
 * Calendar-based getters read fields in the device's default time zone and return -1 for a null
 * date. The opening-hours check compares a date against hour and minute marks set on that same
 * day.
 */
package fr.valnodor.aoc2.utils

import android.os.Build
import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtils {
    private const val TAG = "DateUtils"

    val usDatePatternFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    val usDateTimePatternFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

    private val usFullDateTimePatternFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    val frDatePatternFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
    private val usBasicDatePatternFormat = SimpleDateFormat("yyyyMMddHHmm", Locale.US)

    /**
     * The hh pattern gives a 12-hour hour with no AM/PM marker, so 14:05 is written as 02:05.
     */
    val simpleTimeFormat = SimpleDateFormat("hh:mm", Locale.US)
    val timeFormat = SimpleDateFormat("hh:mm", Locale.ROOT)

    val currentDateAsString: String
        get() = getDateAsString(Date(), usDatePatternFormat)

    val currentTimeAsString: String
        get() {
            val calendar = Calendar.getInstance()
            return simpleTimeFormat.format(calendar.time)
        }

    fun getCurrentSimpleDateFormat(): String {
        return usBasicDatePatternFormat.format(Date())
    }

    @JvmStatic
    fun getDifferenceBetweenTwoDatesInMinutes(date1: Date, date2: Date): Long {
        val difference = Math.abs(date2.time - date1.time)
        // The result is truncated: 150,000 ms is 150 seconds, which gives 2 minutes.
        return difference / 1000 / 60
    }

    @JvmStatic
    fun getDifferenceBetweenTwoDatesInDays(date1: Date?, date2: Date?): Int {
        // A null date2 gives 0. A null date1 counts as the epoch, so the result is then date2's
        // whole days since the epoch. Integer division drops the remainder: 90,000,000 ms gives 1
        // day.
        val difference = date2?.time?.minus(date1?.time ?: 0) ?: 0
        return (Math.abs(difference) / (1000 * 60 * 60 * 24)).toInt()
    }

    @JvmStatic
    fun convertStringToDate(dateString: String): Date? {
        if (StringUtils.isFilled(dateString)) {
            try {
                return usDatePatternFormat.parse(dateString)
            } catch (e: ParseException) {
                Log.w(TAG, "Malformed date: $dateString")
            }
        }
        return null
    }

    @JvmStatic
    fun convertStringToDate(dateString: String, simpleDateFormat: SimpleDateFormat): Date? {
        if (StringUtils.isFilled(dateString)) {
            try {
                // Unlike the overload above, this catches any exception from parsing and turns it
                // into null.
                return simpleDateFormat.parse(dateString)
            } catch (e: Exception) {
                Log.w(TAG, "Malformed date: $dateString")
            }
        }
        return null
    }

    @JvmStatic
    fun getDateAsString(date: Date?): String? =
        date?.let {
            usDatePatternFormat.format(it)
        }

    private fun getDateAsString(date: Date, simpleDateFormat: SimpleDateFormat): String =
        simpleDateFormat.format(date)

    /**
     * Returns null when the text is blank or does not match from. For example, dd/MM/yyyy text
     * passed with frDatePatternFormat and usDatePatternFormat comes back as yyyy-MM-dd.
     */
    @JvmStatic
    fun transformToSpecificDateFormat(
        date: String,
        from: SimpleDateFormat,
        to: SimpleDateFormat
    ): String? = convertStringToDate(date, from)?.let { getDateAsString(it, to) }

    @JvmStatic
    fun addDays(date: Date?, days: Int): Date? {
        return date?.let {
            val c = Calendar.getInstance()
            c.time = it
            c.add(Calendar.DATE, days)
            c.time
        }
    }

    @JvmStatic
    fun getDayOfWeekFromDate(date: Date?): Int {
        return date?.let {
            val c = Calendar.getInstance()
            c.time = it
            // Calendar numbers the days from SUNDAY = 1 to SATURDAY = 7.
            c.get(Calendar.DAY_OF_WEEK)
        } ?: -1
    }

    @JvmStatic
    fun getTimeStampDate(): String {
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            Instant.now().toEpochMilli().toString()
        else TimeUnit.SECONDS.toSeconds(System.currentTimeMillis()).toString()
    }

    @JvmStatic
    fun getDayOfMonthFromDate(date: Date?): Int {
        return date?.let {
            val c = Calendar.getInstance()
            c.time = it
            c.get(Calendar.DAY_OF_MONTH)
        } ?: -1
    }

    @JvmStatic
    fun getMonthFromDate(date: Date?): Int {
        return date?.let {
            val c = Calendar.getInstance()
            c.time = it
            // Calendar months are zero-based, so January gives 0.
            c.get(Calendar.MONTH)
        } ?: -1
    }

    @JvmStatic
    fun isHourBetweenStartAndEndHours(
        date: Date,
        hoursOpening: Int,
        minutesOpening: Int,
        hoursClosing: Int,
        minutesClosing: Int
    ): Boolean {
        // Both bounds keep the date's own seconds and milliseconds. With an opening of 9:00, a
        // date at 9:00:15 is not after 9:00:15 and so falls outside. With a closing of 10:30, a
        // date at 10:30:15 is still inside.
        val isDateGreater: Boolean = isCurrentDateGreaterThanTime(date, hoursOpening, minutesOpening)
        val isDateLess: Boolean = isCurrentDateLessThanTime(date, hoursClosing, minutesClosing)

        return isDateGreater && isDateLess
    }

    private fun isCurrentDateGreaterThanTime(date: Date, hour: Int, minutes: Int): Boolean {
        if (hour < 0 ||
            minutes < 0
        ) {
            return false
        }

        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minutes
        return date.after(calendar.time)
    }

    private fun isCurrentDateLessThanTime(date: Date, hour: Int, minutes: Int): Boolean =
        hour >= 0 && minutes >= 0 && !isCurrentDateGreaterThanTime(date, hour, minutes)

    @JvmStatic
    fun isSameDay(date1: Date?, date2: Date?): Boolean {
        if (date1 == null || date2 == null) return false

        val calendar1 = Calendar
            .getInstance()
            .apply {
                time = date1
            }
        val calendar2 = Calendar
            .getInstance()
            .apply {
                time = date2
            }

        // Compares calendar day, month and year, so two instants an hour apart across midnight
        // count as different days.
        return calendar1[Calendar.DAY_OF_MONTH] == calendar2[Calendar.DAY_OF_MONTH] &&
                calendar1[Calendar.MONTH] == calendar2[Calendar.MONTH] &&
                calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR]
    }

    @JvmStatic
    fun isDateBeforeNow(date: String?): Boolean {
        if (date != null) {
            try {
                val currentDate = Calendar.getInstance().time
                val expirationDate: Date? = usFullDateTimePatternFormat.parse(date)
                // True when now equals or is past the parsed instant. The trailing Z is matched as
                // a literal, so the text is read in the default time zone.
                return currentDate.compareTo(expirationDate) >= 0
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return false
    }

    fun isDateAfterNow(date: String?): Boolean {
        // As a plain negation, this returns true for a null or unparseable string, because
        // isDateBeforeNow returns false for both.
        return !isDateBeforeNow(date)
    }
}
