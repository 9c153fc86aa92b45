/*
 * Sends a Firebase "Environment" event with fixed environment values and the configured country
 * locale, and builds a one-entry AppsFlyer map for an app opened from a push notification.
 */
package fr.valnodor.aoc2.utils.tracking.analytics

import android.app.Application

import fr.valnodor.aoc2.data.AnalyticsEvents
import fr.valnodor.aoc2.data.AnalyticsTypes
import fr.valnodor.aoc2.utils.LocaleUtils

import java.util.HashMap

object AnalyticsEnvironmentInfoUtils {
    @JvmStatic
    fun sendFbaEnvironmentInfoEventMap(application : Application): Unit {
        var fbaEnvironmentEventsMap = HashMap<String, Any>()

        fbaEnvironmentEventsMap["env_work"] = "release"
        fbaEnvironmentEventsMap["env_channel"] = "app"
        fbaEnvironmentEventsMap["env_platform"] = "app"
        fbaEnvironmentEventsMap["env_app_os"] = "Android"
        fbaEnvironmentEventsMap["env_app_version"] = "3.11.70"
        fbaEnvironmentEventsMap["env_language"] = LocaleUtils.getCountryLocaleConfig()

        // Sending is handed to TrackingEventsUtils, with the event typed FIREBASE and named
        // "Environment".
        TrackingEventsUtils.sendAnalyticsEvents(application, AnalyticsEvents(AnalyticsTypes.FIREBASE, "Environment", fbaEnvironmentEventsMap))
    }

    @JvmStatic
    fun  fillAppsFlyerOpenedAppFromPushNotifEvent(title : String) : MutableMap<String, Any> {
        val initAppsFlyersEventMap : MutableMap<String, Any> = java.util.HashMap()
        // The title is stored as given, so an empty title is sent as an empty value.
        initAppsFlyersEventMap["af_content"] = title
        return initAppsFlyersEventMap
    }
}
