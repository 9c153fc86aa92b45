package com.selviren.mobile.sdk.component.support

import com.selviren.mobile.sdk.analytics.logging.Analytics
import com.selviren.mobile.sdk.analytics.event.AnalyticsEvent
import com.selviren.mobile.sdk.analytics.logging.EventType
import com.selviren.mobile.sdk.analytics.logging.LogLevel
import com.selviren.mobile.sdk.bridge.constants.Keys.LOGGED_FROM
import com.selviren.mobile.sdk.base.logging.logError

/**
 * Works on a null receiver too; then logging falls back to the global event logger.
 */
internal fun Component?.logEvent(
    builder: AnalyticsEvent.EventBuilder,
    sender: Any? = this
) {
    try {
        // Records the sender's class name as an extra; a null sender skips it.
        sender?.let { builder.withExtra(LOGGED_FROM to it.javaClass.name) }
        // Uses the component's analytics manager when one is reachable; otherwise the global
        // logger receives the event.
        this?.analyticsManager?.logEvent(builder) ?: Analytics.AnalyticsEventLogger.logEvent(builder)
    } catch (error: Throwable) {
        (this ?: Analytics.AnalyticsEventLogger).logError(
            "Failed to log event: ${builder.name} - ${error.message}"
        )
    }
}

internal fun Component?.newEventBuilder(
    name: String,
    level: LogLevel = LogLevel.Debug
) = AnalyticsEvent.EventBuilder(this, name, level)

internal fun Component?.eventBuilderFor(
    event: EventType
): AnalyticsEvent.EventBuilder = when (event.level) {
    LogLevel.Debug -> AnalyticsEvent.factory.debug(this, event.label)
    LogLevel.Info -> AnalyticsEvent.factory.info(this, event.label)
    LogLevel.Error -> AnalyticsEvent.factory.error(this, event.label)
}

/**
 * Always builds a debug-level event; name and value may be null.
 */
internal fun Component?.newEventBuilderWithValue(
    name: String?, value: String?
) = AnalyticsEvent.factory.debugWithValue(this, name, value)
