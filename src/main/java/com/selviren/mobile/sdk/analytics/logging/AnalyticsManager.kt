/*
 * Adds a screen value, taken from the logger's tag, and an integration value from
 * optionsController to each event builder, then passes the builder to the injected Analytics
 * logger. Any Throwable raised while adding the defaults or while logging is caught and sent to
 * logError instead of propagating. The parent component is held through WeakDelegate.
 */
package com.selviren.mobile.sdk.analytics.logging

import com.selviren.mobile.sdk.analytics.event.AnalyticsEvent
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.logging.logError
import com.selviren.mobile.sdk.util.WeakDelegate

/**
 * The place where analytics events are completed with defaults before being logged.
 * Logging itself is delegated to [Analytics].
 */
internal class AnalyticsManager(
    parentComponent: Component?,
    private val logger: Analytics
) : Component {

    private val parentComponentRef = WeakDelegate<Component?>(parentComponent)

    fun getLogger(): Analytics {
        return logger
    }

    fun logEvent(builder: AnalyticsEvent.EventBuilder) {
        try {
            logger.logEvent(builder.withDefaults())
        } catch (e: Throwable) {
            // The message reads builder.name from the caller's builder, so the event is still
            // named when withDefaults itself threw.
            logError("Failed to log event: ${builder.name} - ${e.message}")
        }
    }

    private fun AnalyticsEvent.EventBuilder.withDefaults(): AnalyticsEvent.EventBuilder {
        return withScreen(getLogTag())
            .withIntegration(optionsController?.integration)
    }

    fun getLogTag(): String {
        return logger.getTag()
    }

    /**
     * [Component] inherited
     */
    override var parentComponent: Component? by parentComponentRef
}
