package fr.valnodor.aoc2.ui.stores.model

/**
 * Days of the week with the ids the store schedules use.
 */
enum class WeekDay(val id: Int) {
    /**
     * Ids run from 1 (Monday) to 7 (Sunday), as ISO-8601 numbers weekdays. They differ from the
     * ordinals, which start at 0.
     */
    MONDAY(1),
    TUESDAY(2),
    WEDNESDAY(3),
    THURSDAY(4),
    FRIDAY(5),
    SATURDAY(6),
    SUNDAY(7)
}
