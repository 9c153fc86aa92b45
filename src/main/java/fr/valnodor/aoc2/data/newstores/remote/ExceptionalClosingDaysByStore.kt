/*
 * Mutable holder pairing an optional message with an optional java.util.Date.
 */
package fr.valnodor.aoc2.data.newstores.remote

import java.util.Date

data class ExceptionalClosingDaysByStore(
        var message: String? = null,
        var date: Date? = null
)
