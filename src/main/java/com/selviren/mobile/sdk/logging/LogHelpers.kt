/*
 * Gives call sites short logging forms that route to KlarnaLog and discard its returned summary.
 * The extension forms use the receiver as the source by default. The top-level forms accept a null
 * source and fall back to the KlarnaLog companion.
 */
package com.selviren.mobile.sdk.logging

internal fun Any.formatMessage(message: String): String {
    // Uses the runtime class, so a String receiver produces "String: message".
    val tag = this::class.java.simpleName
    return "$tag: $message"
}

internal fun Any.logError(message: String, e: Throwable? = null, from: Any = this) {
    KlarnaLog.logError(from, message, e)
}

internal fun Any.logWarning(message: String, e: Throwable? = null, from: Any = this) {
    KlarnaLog.logWarning(from, message, e)
}

internal fun Any.logDebug(message: String, e: Throwable? = null, from: Any = this) {
    KlarnaLog.logDebug(from, message, e)
}

internal fun Any.logInfo(message: String, e: Throwable? = null, from: Any = this) {
    KlarnaLog.logInfo(from, message, e)
}

internal fun Any.logVerbose(message: String, e: Throwable? = null, from: Any = this) {
    KlarnaLog.logVerbose(from, message, e)
}

/**
 * Forms with the logging object first, for callers that log on behalf of a component.
 */
internal fun logError(from: Any?, message: String) {
    // With a null source, the companion object is logged as the source, so the prefix becomes
    // "Companion: ".
    KlarnaLog.logError(from ?: KlarnaLog, message)
}

internal fun logWarning(from: Any?, message: String) {
    KlarnaLog.logWarning(from ?: KlarnaLog, message)
}

internal fun logDebug(from: Any?, message: String) {
    KlarnaLog.logDebug(from ?: KlarnaLog, message)
}
