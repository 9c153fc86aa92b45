/*
 * A store's exceptional date and its message, both nullable.
 */
package fr.valnodor.aoc2.data.stores.remote

import java.util.Date

data class ExceptionalOpeningDatesByStore(
        var message: String? = null,
        var date: Date? = null
)
