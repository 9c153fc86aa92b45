/*
 * Thin wrappers over android.util.Log at the debug, info, warning and error levels. Each
 * two-argument form forwards with always set to true. The three-argument forms log only when
 * always is true and the message is non-null, so a null message is dropped rather than passed to
 * Log.
 */
package fr.valnodor.aoc2.utils

import android.util.Log

object Aoc2Log {

    /**
     * Passing always as false makes the call a no-op, which lets callers gate logging on a flag.
     */
    @JvmStatic
    fun d(tag: String?, message: String?, always: Boolean) {
        if (always && message != null) {
            Log.d(tag, message)
        }
    }

    @JvmStatic
    fun d(tag: String?, message: String?) {
        d(tag, message, true)
    }

    @JvmStatic
    fun i(tag: String?, message: String?, always: Boolean) {
        if (always && message != null) {
            Log.i(tag, message)
        }
    }

    @JvmStatic
    fun i(tag: String?, message: String?) {
        i(tag, message, true)
    }

    @JvmStatic
    fun w(tag: String?, errorMessage: String?, always: Boolean) {
        if (always && errorMessage != null) {
            Log.w(tag, errorMessage)
        }
    }

    @JvmStatic
    fun w(tag: String?, message: String?) {
        w(tag, message, true)
    }

    @JvmStatic
    fun e(tag: String?, errorMessage: String?, always: Boolean) {
        if (always && errorMessage != null) {
            Log.e(tag, errorMessage)
        }
    }

    @JvmStatic
    fun e(tag: String?, message: String?) {
        e(tag, message, true)
    }
}
