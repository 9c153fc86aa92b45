/*
 * Extension functions on a nullable Component start an analytics EventBuilder in three ways. One
 * uses a name and a LogLevel directly, one passes name and level strings to
 * AnalyticsEvent.factory, and one reads both the level and the label from an EventType.
 */
package com.selviren.mobile.sdk.error.log

import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.analytics.logging.LogEvents.EventType
import com.selviren.mobile.sdk.analytics.logging.LogEvents.LogLevel
import com.selviren.mobile.sdk.analytics.event.AnalyticsEvent
import com.selviren.mobile.sdk.analytics.event.AnalyticsEvent.EventBuilder

/**
 * Standard builder for analytics Log
 */
internal fun Component?.create(name: String, level: LogLevel = LogLevel.Debug): EventBuilder {
    // The receiver may be null and is passed through unchanged as the builder's component.
    return EventBuilder(this, name, level)
}

/**
 * Both strings are nullable and are forwarded unchanged, so the factory decides what a null name
 * or level produces.
 */
internal fun Component?.createWithNames(name: String?, level: String?): EventBuilder {
    return AnalyticsEvent.factory.create(this, name, level)
}

internal fun Component?.fromEvent(event: EventType): EventBuilder {
    // The when has no else branch, so every LogLevel value must have a branch here; adding a level
    // breaks compilation until a branch is added.
    return when (event.getLevel()) {
        LogLevel.Debug -> AnalyticsEvent.factory.debug(this, event.getLabel())
        LogLevel.Info -> AnalyticsEvent.factory.info(this, event.getLabel())
        LogLevel.Error -> AnalyticsEvent.factory.error(this, event.getLabel())
    }
}
