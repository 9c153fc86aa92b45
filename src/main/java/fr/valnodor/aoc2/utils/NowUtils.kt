package fr.valnodor.aoc2.utils

import java.util.Date

/**
 * StoreUtils reads the current time only through getNow, never Date() directly.
 */
object NowUtils {
    /**
     * The current date and time.
     */
    @JvmStatic
    fun getNow(): Date = Date()
}
