/*
 * Writes SDK messages to the Android log under one tag, each prefixed with the caller's class
 * name, and returns a summary "level, accessLevel, message", or an empty string when the message
 * is suppressed. Errors and warnings are written unless the level is Off. Info, verbose and debug
 * messages are written only when debug settings are enabled and the level is Verbose. The stored
 * modifier lets a higher-ranked source lock the level against later changes from lower-ranked
 * ones.
 */
package com.selviren.mobile.sdk.logging

import android.util.Log
import com.selviren.mobile.DebugManager
import com.selviren.mobile.sdk.api.KlarnaLoggingLevel
import com.selviren.mobile.sdk.core.io.configuration.AccessLevel

/**
 * Logger used by the Klarna Mobile SDK which writes messages to the Android log, prefixed with the
 * class name from which the message was logged, and returns a summary of level, access level and message
 */
internal class KlarnaLogger {
    companion object {
        const val TAG = "KlarnaMobileSDK"
    }
    /**
     * Starts at SDK, the lowest ordinal, so the first update from any modifier is accepted.
     */
    private var currentModifier = LogModifier.SDK
    /**
     * Only appears in the returned summary string and never changes what is written to the Android
     * log.
     */
    private var accessLevel = AccessLevel.Private
    var loggingLevel: KlarnaLoggingLevel = KlarnaLoggingLevel.default
        private set

    /**
     * Example: after MERCHANT (ordinal 2) sets a level, a CONFIG call (ordinal 1) is ignored,
     * while another MERCHANT call or a SIGNAL call (ordinal 3) replaces both the level and the
     * stored modifier.
     */
    fun updateLoggingLevel(loggingLevel: KlarnaLoggingLevel, modifier: LogModifier) {
        // Only a modifier of equal or higher priority may change the level.
        if (modifier.ordinal >= currentModifier.ordinal) {
            currentModifier = modifier
            this.loggingLevel = loggingLevel
        }
    }

    fun setAccessLevel(accessLevel: AccessLevel) {
        this.accessLevel = accessLevel
    }

    fun logError(from: Any, message: String, e: Throwable? = null): String {
        // Errors pass at every level except Off, and the debug setting is not checked here.
        if (loggingLevel != KlarnaLoggingLevel.Off) {
            if (e != null) {
                Log.e(TAG, from.formatMessage(message), e)
            } else {
                Log.e(TAG, from.formatMessage(message))
            }
            // The summary holds the raw message without the class-name prefix, for example "error,
            // Private, Timeout" with the default access level.
            return "error, ${accessLevel.name}, $message"
        }
        return ""
    }

    fun logInfo(from: Any, message: String, e: Throwable? = null): String {
        // Both checks must pass, so Verbose alone writes nothing while debug is disabled.
        if (DebugManager.DebugSettings.isDebugEnabled() && loggingLevel == KlarnaLoggingLevel.Verbose) {
            if (e != null) {
                Log.i(TAG, from.formatMessage(message), e)
            } else {
                Log.i(TAG, from.formatMessage(message))
            }
            return "info, ${accessLevel.name}, $message"
        }
        return ""
    }

    fun logVerbose(from: Any, message: String, e: Throwable? = null): String {
        if (DebugManager.DebugSettings.isDebugEnabled() && loggingLevel == KlarnaLoggingLevel.Verbose) {
            if (e != null) {
                Log.v(TAG, from.formatMessage(message), e)
            } else {
                Log.v(TAG, from.formatMessage(message))
            }
            return "verbose, ${accessLevel.name}, $message"
        }
        return ""
    }

    fun logWarning(from: Any, message: String, e: Throwable? = null): String {
        if (loggingLevel != KlarnaLoggingLevel.Off) {
            if (e != null) {
                Log.w(TAG, from.formatMessage(message), e)
            } else {
                Log.w(TAG, from.formatMessage(message))
            }
            return "warning, ${accessLevel.name}, $message"
        }
        return ""
    }

    fun logDebug(from: Any, message: String, e: Throwable? = null): String {
        if (DebugManager.DebugSettings.isDebugEnabled() && loggingLevel == KlarnaLoggingLevel.Verbose) {
            if (e != null) {
                Log.d(TAG, from.formatMessage(message), e)
            } else {
                Log.d(TAG, from.formatMessage(message))
            }
            return "debug, ${accessLevel.name}, $message"
        }
        return ""
    }
}
