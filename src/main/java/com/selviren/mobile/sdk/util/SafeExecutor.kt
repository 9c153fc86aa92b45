/*
 * Catches every Throwable, so null means either a thrown exception or a null result.
 */
package com.selviren.mobile.sdk.util

internal inline fun <T> runSafely(expression: () -> T): T? {
    return try {
        expression()
    } catch (t: Throwable) {
        null
    }
}
