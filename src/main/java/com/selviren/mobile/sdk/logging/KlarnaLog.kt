/*
 * Sends every logging call and level change to one private KlarnaLogger held in the companion
 * object, so all SDK code shares one logging level, modifier and access level. Each log method
 * returns whatever string the logger produces, which is empty when the message was suppressed.
 */
package com.selviren.mobile.sdk.logging

import com.selviren.mobile.sdk.api.KlarnaLoggingLevel
import com.selviren.mobile.sdk.core.io.configuration.AccessLevel

/**
 * Logging entry point used by the Klarna Mobile SDK which holds a shared instance of the logger
 */
internal class KlarnaLog {
    companion object {
        /**
         * Created once when the companion is first used; every static call below reads and changes
         * this same instance.
         */
        private val logger = KlarnaLogger()
        val loggingLevel: KlarnaLoggingLevel
            get() = logger.loggingLevel

        /**
         * The new level is applied only when the modifier ranks at least as high as the one that
         * last set it.
         */
        fun updateLoggingLevel(loggingLevel: KlarnaLoggingLevel, modifier: LogModifier) {
            logger.updateLoggingLevel(loggingLevel, modifier)
        }

        fun setAccessLevel(accessLevel: AccessLevel) {
            logger.setAccessLevel(accessLevel)
        }

        @JvmStatic
        fun logError(from: Any, message: String, e: Throwable? = null): String {
            return logger.logError(from, message, e)
        }

        fun logDebug(from: Any, message: String, e: Throwable? = null): String {
            return logger.logDebug(from, message, e)
        }

        fun logInfo(from: Any, message: String, e: Throwable? = null): String {
            return logger.logInfo(from, message, e)
        }

        fun logVerbose(from: Any, message: String, e: Throwable? = null): String {
            return logger.logVerbose(from, message, e)
        }

        fun logWarning(from: Any, message: String, e: Throwable? = null): String {
            return logger.logWarning(from, message, e)
        }

        // Error logging without a throwable, for callers that cannot use default arguments.
        @JvmStatic
        fun logErrorMessage(from: Any, message: String): String {
            // Passes a null throwable, so it behaves the same as logError called with only a
            // message.
            return logError(from, message)
        }
    }
}
