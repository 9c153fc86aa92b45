package com.selviren.mobile.sdk.component.support

import com.selviren.mobile.sdk.analytics.event.AnalyticsEvent
import com.selviren.mobile.sdk.analytics.logging.LogEvents.EventType

/**
 * The component event helpers under the names the root component uses.
 */
internal object d {
    /**
     * component may be null. The Component extensions are called on it unchanged.
     */
    fun a(component: c?, event: EventType): AnalyticsEvent.EventBuilder = component.eventBuilderFor(event)

    fun a(component: c?, builder: AnalyticsEvent.EventBuilder) = component.logEvent(builder)
}
