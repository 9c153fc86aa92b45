package fr.valnodor.aoc2.utils

import android.util.Patterns

/**
 * matches() requires the whole string to match, so leading or trailing spaces fail.
 */
object RegisterUtils {

    /**
     * True for a well-formed e-mail address.
     */
    @JvmStatic
    fun validateEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
