package fr.valnodor.aoc2.utils

/**
 * Negative values count as true as well: toBoolean(-1) is true.
 */
object IntUtils {

    /**
     * 0 is false, any other value true.
     */
    @JvmStatic
    fun toBoolean(value: Int): Boolean = value != 0
}
