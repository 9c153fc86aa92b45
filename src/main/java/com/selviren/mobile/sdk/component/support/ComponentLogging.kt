/*
 * Builds analytics events for a possibly null component and sends them through that component's
 * analytics manager. When the component or its manager is null, events go to the global
 * AnalyticsEventLogger instead. A builder comes from either a name and level, or an EventType
 * whose level picks the factory method. The top-level and object forms take the component as an
 * argument and forward to the extensions.
 */
package com.selviren.mobile.sdk.component.support

import com.selviren.mobile.sdk.analytics.logging.AnalyticsEventLogger
import com.selviren.mobile.sdk.analytics.event.AnalyticsEvent
import com.selviren.mobile.sdk.analytics.logging.LogEvents.EventType
import com.selviren.mobile.sdk.analytics.logging.LogEvents.LogLevel
import com.selviren.mobile.sdk.bridge.constants.Keys.LOGGED_FROM
import com.selviren.mobile.sdk.logging.logError

internal fun Component?.logEvent(
    builder: AnalyticsEvent.EventBuilder,
    sender: Any? = this
) {
    // Any Throwable from tagging or logging is caught and logged as an error, so it never reaches
    // the caller.
    try {
        // The sender defaults to the receiver, so a null component with no explicit sender adds no
        // LOGGED_FROM extra.
        sender?.let { builder.withExtra(LOGGED_FROM to it.javaClass.name) }
        this?.analyticsManager?.logEvent(builder) ?: AnalyticsEventLogger.logEvent(builder)
    } catch (error: Throwable) {
        (this ?: AnalyticsEventLogger).logError(
            "Failed to log event: ${builder.name} - ${error.message}"
        )
    }
}

internal fun Component?.newEventBuilder(
    name: String,
    level: LogLevel = LogLevel.Debug
) = AnalyticsEvent.EventBuilder(this, name, level)

/**
 * The event's level picks the factory method and getLabel gives the name; the when expression
 * covers all three LogLevel values.
 */
internal fun Component?.eventBuilderFor(
    event: EventType
): AnalyticsEvent.EventBuilder = when (event.getLevel()) {
    LogLevel.Debug -> AnalyticsEvent.factory.debug(this, event.getLabel())
    LogLevel.Info -> AnalyticsEvent.factory.info(this, event.getLabel())
    LogLevel.Error -> AnalyticsEvent.factory.error(this, event.getLabel())
}

internal fun Component?.newEventBuilderWithValue(
    name: String?, value: String?
) = AnalyticsEvent.factory.debugWithValue(this, name, value)

/**
 * Forms taking the component as first argument, for callers outside the component.
 */
internal fun logEvent(component: Component?, builder: AnalyticsEvent.EventBuilder) =
    component.logEvent(builder)

/**
 * On the JVM the extension becomes a static method that takes the component first, which gives the
 * same signature as this one, so it needs a distinct name.
 */
@JvmName("eventBuilderForComponent")
internal fun eventBuilderFor(component: Component?, event: EventType) =
    component.eventBuilderFor(event)

@JvmName("newEventBuilderWithValueForComponent")
internal fun newEventBuilderWithValue(component: Component?, name: String?, value: String?) =
    component.newEventBuilderWithValue(name, value)

/**
 * The same helpers with named parameters.
 */
internal object ComponentLogging {
    fun logEvent(parentComponent: Component?, builder: AnalyticsEvent.EventBuilder) =
        parentComponent.logEvent(builder)

    fun eventBuilderFor(parentComponent: Component?, eventType: EventType) =
        parentComponent.eventBuilderFor(eventType)

    fun newEventBuilderWithValue(parentComponent: Component?, eventId: String?, value: String?) =
        parentComponent.newEventBuilderWithValue(eventId, value)
}
