/*
 * Builds the "meta" block attached to a log event. create() stamps the current time, the log tag
 * from the component's analytics manager and the app-wide session id. sessionId and screen are
 * mutable, so callers can change them between create() and toMap().
 */
package com.selviren.mobile.sdk.payload

import com.selviren.mobile.sdk.analytics.logging.AnalyticsEventLogger
import com.selviren.mobile.sdk.analytics.logging.LogEvents
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.util.DeviceInfo
import com.selviren.mobile.sdk.util.toLowerCaseEnglish

/**
 * Payload class used to send the metadata associated with a log event.
 */
internal data class MetadataPayload(
    val timestamp: String?,
    val eventName: String?,
    var sessionId: String?,
    val appSessionId: String,
    val level: LogEvents.LogLevel
) : Payload {

    override val key: String = "meta"

    /**
     * The screen (component session) the event was logged from.
     */
    var screen: String? = null

    /**
     * level is sent as its enum constant name, lowercased.
     */
    override fun toMap(): MutableMap<String, String?> {
        return mutableMapOf(
            "timestamp" to timestamp,
            "eventName" to eventName,
            "sessionId" to sessionId,
            "appSessionId" to appSessionId,
            "level" to level.name.toLowerCaseEnglish(),
            "screen" to screen
        )
    }

    companion object {
        fun create(eventName: String, level: LogEvents.LogLevel, component: Component?): MetadataPayload {
            val timestamp = DeviceInfo.getTimestamp()
            // This is null when no component is given or the component has no analytics manager.
            // screen is not set here and stays null until it is assigned.
            val sessionId = component?.analyticsManager?.getLogTag()
            val appSessionId = AnalyticsEventLogger.getAppSessionId()

            return MetadataPayload(
                timestamp,
                eventName,
                sessionId,
                appSessionId,
                level,
            )
        }
    }
}
