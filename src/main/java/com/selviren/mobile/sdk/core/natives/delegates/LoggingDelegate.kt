/*
 * Handles two actions from the pages. A log message is written to the console at the level the
 * page names. A logging toggle switches the console level through the SIGNAL modifier, whereas the
 * app's own setting uses MERCHANT.
 */
package com.selviren.mobile.sdk.core.natives.delegates

import com.selviren.mobile.sdk.api.KlarnaLoggingLevel
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.communication.constants.MessageActions
import com.selviren.mobile.sdk.core.communication.params.getMessage
import com.selviren.mobile.sdk.core.communication.params.parseLoggingType
import com.selviren.mobile.sdk.core.communication.params.parseShouldLogToConsoleApp
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.NativeFunctionsDelegate
import com.selviren.mobile.sdk.logging.KlarnaLog
import com.selviren.mobile.sdk.logging.LogModifier

/**
 * Writes the pages' log messages to the console and lets them switch console logging.
 */
internal class LoggingDelegate : NativeFunctionsDelegate {

    /**
     * The entries are lowercase despite the naming rule, which the annotation silences.
     */
    @Suppress("EnumEntryName")
    enum class LoggingType {
        debug,
        info,
        warning,
        error
    }

    override fun canHandleMessage(message: WebViewMessage): Boolean =
        message.action == MessageActions.LOG_MESSAGE || message.action == MessageActions.TOGGLE_LOGGING

    override fun handleMessage(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        if (message.action == MessageActions.TOGGLE_LOGGING) {
            // Only an explicit true turns on Verbose. False or a missing flag sets logging to Off,
            // not back to the default level.
            val level = if (message.params.parseShouldLogToConsoleApp == true) KlarnaLoggingLevel.Verbose else KlarnaLoggingLevel.Off
            KlarnaLog.updateLoggingLevel(level, LogModifier.SIGNAL)
            return
        }
        // The sender prefixes the text, so the console shows which page logged it.
        val text = "${message.sender}: ${message.params.getMessage}"
        // The debug type and any unknown or missing type all fall through to logDebug.
        when (message.params.parseLoggingType) {
            LoggingType.error -> KlarnaLog.logError(this, text)
            LoggingType.warning -> KlarnaLog.logWarning(this, text)
            LoggingType.info -> KlarnaLog.logInfo(this, text)
            else -> KlarnaLog.logDebug(this, text)
        }
    }
}
