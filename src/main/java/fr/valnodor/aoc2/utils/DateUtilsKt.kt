/*
 * Reformats opening-hour text such as "9h00" or "9h00-18h00" into the device's short time style.
 * Each time has "h" replaced by ":", is parsed with DateUtils.timeFormat and is formatted with the
 * default-locale short time format. formattingOpeningHour then upper-cases the result if it
 * contains AM or PM, and otherwise turns ":" back into "h". Blank input, or any exception such as
 * a range with an empty side, returns the text unchanged.
 */
@file:JvmName("DateUtilsKt")

package fr.valnodor.aoc2.utils

import java.text.DateFormat
import java.util.Locale

fun String.formatTime(): String {
    return if(StringUtils.isFilled(this)) {
        try {
            var formatedTime: String? = null
            if(this.contains("-")) {
                val splitDate = this.split("-")
                val times =  splitDate.mapNotNull {
                    it.trim()
                    DateUtils.timeFormat.parse(it.replace("h", ":"))
                }.map {
                    DateFormat.getTimeInstance(DateFormat.SHORT).format(it)
                }
                // Only the first two parts are used, so anything after a second dash is dropped.
                formatedTime = "${times[0]} - ${times[1]}"

            } else {
                (DateUtils.timeFormat.parse(this.trim().replace("h", ":"))?.let {
                    DateFormat.getTimeInstance(DateFormat.SHORT).format(it)
                })
                    ?.let {
                        formatedTime = it
                    }
            }
            formattingOpeningHour((formatedTime ?: ""))

        } catch (e: Exception) {
            this
        }
    } else this
}

private fun formattingOpeningHour(openingHoursString: String) : String {
    return if(
        openingHoursString.uppercase(Locale.ROOT).contains("AM") ||
        openingHoursString.uppercase(Locale.ROOT).contains("PM")) {
        openingHoursString.uppercase(Locale.ROOT)
    } else openingHoursString.replace(":", "h")
}
