package fr.valnodor.aoc2.utils

import android.content.Context
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.collectionpoint.remote.RelayPointsResponse
import fr.valnodor.aoc2.data.collectionpoint.remote.centiro.OpenHour
import fr.valnodor.aoc2.data.collectionpoint.remote.centiro.OpeningTime

class CollectionPointUtils {
    companion object {
        private val relayDaysEquivalenceMap = hashMapOf(
            "1" to R.string.day_monday,
            "2" to R.string.day_tuesday,
            "3" to R.string.day_wednesday,
            "4" to R.string.day_thursday,
            "5" to R.string.day_friday,
            "6" to R.string.day_saturday,
            "7" to R.string.day_sunday,
        )

        private val daysEquivalenceStartFromZeroMap = hashMapOf(
            "0" to R.string.day_monday,
            "1" to R.string.day_tuesday,
            "2" to R.string.day_wednesday,
            "3" to R.string.day_thursday,
            "4" to R.string.day_friday,
            "5" to R.string.day_saturday,
            "6" to R.string.day_sunday,
        )

        fun getRelayPointOpeningDaysAndHours(
            context: Context,
            pickupDayAndHourList: List<RelayPointsResponse.Pickup.PickupDayAndHour?>?,
        ): Map<String, String> {
            // Fallback day key when an entry has no usable day: starts at 1, or 0 when the list
            // uses zero-based days, and advances once per entry, so entry n maps to the nth
            // weekday.
            var index = 1
            val daysWithOpeningAndClosingHours = mutableMapOf<String, String>()

            // Check if days starts from zero instead of one based on the existence of day 0 data
            // (+ check if the value is null as a precaution)
            val is0DayPresent = pickupDayAndHourList?.firstOrNull()?.day == "0"
            // Both maps resolve to the same weekday names, so "1" means Monday in one scheme and
            // Tuesday in the other.
            val daysEquivalenceMap =
                if (is0DayPresent) daysEquivalenceStartFromZeroMap else relayDaysEquivalenceMap
            if (is0DayPresent) index = 0

            pickupDayAndHourList?.forEach { pickupDayAndHour ->
                // Cast to a mutable list, keep only distinct values
                pickupDayAndHour?.slots
                    ?.takeIf { it.isNotEmpty() }
                    ?.flatMap { listOf(it?.start, it?.end) }
                    ?.distinct()
                    ?.toMutableList()
                    ?.also {
                        // Normalize list size when consecutive slots share a boundary hour
                        // to align the output value (see below) and avoid a trailing dash
                        if (it.size % 2 == 1) {
                            // With an odd count the middle value is dropped:
                            // 08:00,12:00,12:00,18:00 becomes 08:00,12:00,18:00 after distinct,
                            // then 08:00,18:00, read as "08:00 - 18:00".
                            it.removeAt(it.size / 2)
                        }
                    }
                    ?.let { hoursList ->
                        hoursList.mapIndexed { dataIndex, s ->
                            when {
                                // pair value are joined with a dash. Ex: 08:00 - 18:00
                                dataIndex % 2 == 0 -> "$s - "
                                // Last value, without a trailing separator
                                hoursList.getOrNull(dataIndex + 1) == null -> "$s"
                                // Else, join pair values with a slash for separation
                                else -> "$s / "
                            }
                        }
                    }
                    // Make one string from map elements
                    ?.let { pairs -> pairs.joinToString("") }
                    ?.let { hours ->
                        // Sometimes the day string returned by the API might be undefined !!
                        //  ("day":null)

                        daysEquivalenceMap[pickupDayAndHour.day]?.let {
                            val dayName = context.resources.getString(it)
                            daysWithOpeningAndClosingHours[dayName] =
                                hours.formatTime()
                        } ?: apply {
                            // Used when the entry's day is null or not a key of the chosen map, so
                            // the day is taken from its position in the list.
                            daysEquivalenceMap[index.toString()]?.let {
                                val dayName = context.resources.getString(it)
                                daysWithOpeningAndClosingHours[dayName] =
                                    hours.formatTime()
                            }
                        }
                    }
                    ?: pickupDayAndHour?.slots?.takeIf { it.isEmpty() }?.apply {
                        // Sometimes API return a pickup day & hour with empty slots list which
                        // means it's closed that day
                        daysEquivalenceMap[pickupDayAndHour?.day]?.let {
                            val dayName = context.resources.getString(it)
                            daysWithOpeningAndClosingHours[dayName] =
                                context.resources.getString(R.string.day_closed)
                        } ?: apply {
                            // Same positional fallback as for open days, for a closed day with an
                            // unknown day value.
                            daysEquivalenceMap[index.toString()]?.let {
                                val dayName = context.resources.getString(it)
                                daysWithOpeningAndClosingHours[dayName] =
                                    context.resources.getString(R.string.day_closed)
                            }
                        }
                    }
                // Advanced for every entry, including null entries and null slot lists, to keep
                // the position matching the list index.
                index += 1
            }
            // Keys are localized day names, so two entries resolving to the same day keep only the
            // last one written.
            return daysWithOpeningAndClosingHours
        }

        /**
         * Centiro days are turned into strings so they can be looked up in the same day maps as
         * relay data.
         */
        fun openingTimeToListPickupDayAndHourMapper(centiroOpeningTime: List<OpeningTime>): List<RelayPointsResponse.Pickup.PickupDayAndHour> {
            return centiroOpeningTime.map { centiroOpenHours ->
                RelayPointsResponse.Pickup.PickupDayAndHour(
                    day = centiroOpenHours.day.toString(),
                    slots = openHoursToSlotsMapper(centiroOpenHours.openHours)
                )
            }
        }

        private fun openHoursToSlotsMapper(openHours: List<OpenHour>): List<RelayPointsResponse.Pickup.PickupDayAndHour.Slot> {
            return openHours.map { centiroOpenHours ->
                RelayPointsResponse.Pickup.PickupDayAndHour.Slot(
                    end = centiroOpenHours.closingTime,
                    start = centiroOpenHours.openingTime
                )
            }

        }
    }
}
