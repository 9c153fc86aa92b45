package com.selviren.mobile.sdk.a.k

import com.selviren.mobile.sdk.logging.KlarnaLog

/**
 * Console logging under the names the root component uses: a for debug, b for errors.
 */
internal object c {
    /**
     * These have expression bodies, so each returns what its KlarnaLog call returns.
     */
    fun a(from: Any, message: String) = KlarnaLog.logDebug(from, message)

    fun b(from: Any, message: String) = KlarnaLog.logError(from, message)
}
