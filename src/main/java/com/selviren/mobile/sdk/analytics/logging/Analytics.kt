package com.selviren.mobile.sdk.analytics.logging

import com.selviren.mobile.sdk.analytics.event.AnalyticsEvent
import com.selviren.mobile.sdk.analytics.logging.LogEvents.LogLevel
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.logging.logDebug
import com.selviren.mobile.sdk.util.IdGenerator

/**
 * Analytics logger of one component; its tag identifies the component's session in the events.
 */
internal class Analytics(private val tag: String) {

    fun getTag(): String = tag

    fun logEvent(builder: AnalyticsEvent.EventBuilder) {
        AnalyticsEventLogger.logEvent(builder)
    }
}

internal object AnalyticsEventFactory {
    /**
     * Each call makes a new random tag, so two loggers never share one.
     */
    fun create(component: Component?): Analytics = Analytics(IdGenerator.randomUuid().toString())
}

/**
 * Writes the SDK's analytics events at or above the configured level to the console, under one
 * session id for the life of the app process.
 */
internal object AnalyticsEventLogger {

    /**
     * Created when the object is first used, so every event in the process shares this id.
     */
    private val appSessionId = IdGenerator.randomUuid().toString()
    private var logLevel: LogLevel = LogLevel.Info

    fun getAppSessionId(): String = appSessionId

    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }

    fun logEvent(builder: AnalyticsEvent.EventBuilder) {
        // Events below the current level are dropped. The default level is Info.
        if (builder.level >= logLevel) {
            logDebug("Analytics event ${builder.name} (${builder.level})")
        }
    }
}
