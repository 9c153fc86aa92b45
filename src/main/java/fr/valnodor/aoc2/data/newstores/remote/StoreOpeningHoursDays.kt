package fr.valnodor.aoc2.data.newstores.remote

import fr.valnodor.aoc2.utils.StringData

/**
 * One line of a store's week: the day name and its opening hours (or "closed").
 */
data class StoreOpeningHoursDays(
    var dayName: StringData? = null,
    var dayOpeningHours: StringData? = null
)
