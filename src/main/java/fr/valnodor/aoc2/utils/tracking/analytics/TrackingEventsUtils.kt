/*
 * Sends an AnalyticsEvents object to one of two tracking SDKs, chosen by its from field, and only
 * when that SDK's consent flag in the shared preferences is set. For Firebase, the event's map is
 * first filled in place with user info and the app-config country. It is then flattened into a
 * Bundle, and nested Bundles are gathered into an "items" list for purchase and add_to_cart
 * events; the user id comes from getFbaUserID. For AppsFlyer, the map is passed through unchanged
 * when an Application is given. Any other source, or a null event, does nothing.
 */
package fr.valnodor.aoc2.utils.tracking.analytics

import android.app.Application
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import fr.valnodor.aoc2.data.AnalyticsEvents
import fr.valnodor.aoc2.data.AnalyticsTypes
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.base.FirebaseInstanceSingleton
import fr.valnodor.aoc2.utils.LocaleUtils
import kotlin.jvm.JvmStatic
import org.koin.java.KoinJavaComponent
import java.util.Locale

object TrackingEventsUtils {

    /**
     * Send analytics events to factories analytics
     * @param application
     * @param analyticsEvents the event to be send in specific format to be supported with the corresponding factory event
     */
    @JvmStatic
    fun sendAnalyticsEvents(application: Application?, analyticsEvents: AnalyticsEvents?) {
        // Resolved through Koin on every call rather than kept in a field, so each event reads the
        // current consent flags.
        val aoc2SharedPreferences: Aoc2SharedPreferences =
            KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value

        when (analyticsEvents?.from) {
            AnalyticsTypes.FIREBASE -> {
                val userId = getFbaUserID(aoc2SharedPreferences)
                // These puts change the caller's own map, even when consent is off and nothing is
                // logged; a null map skips them. env_country is written after fillUserInfo, so it
                // replaces any value under that key.
                analyticsEvents.analyticsEventsMap?.putAll(AnalyticsUserInfoUtils.fillUserInfo(aoc2SharedPreferences))
                //we need to put the env_country
                analyticsEvents.analyticsEventsMap?.put("env_country", LocaleUtils.getAppConfigCountry().lowercase(Locale.ROOT))

                val firebaseEventParams = Bundle()
                val productsCrossSellingOrUpSellingOnProductPageBundle = java.util.ArrayList<Bundle>()
                val analyticsEventsMap = analyticsEvents.analyticsEventsMap
                if (analyticsEventsMap != null) {
                    // Only String, Int, Double and Bundle values are copied; any other type, such
                    // as Long or Boolean, is left out of the Firebase params.
                    for (event in analyticsEventsMap) {
                        val keyEvent = event.key
                        val valueEvent = event.value
                        if (valueEvent is String)
                            firebaseEventParams.putString(keyEvent, valueEvent)
                        if (valueEvent is Int)
                            firebaseEventParams.putInt(keyEvent, valueEvent)
                        if (valueEvent is Double)
                            firebaseEventParams.putDouble(keyEvent, valueEvent)
                        // Each Bundle value counts as one product item and is added in the map's
                        // iteration order.
                        if (valueEvent is Bundle) {
                            productsCrossSellingOrUpSellingOnProductPageBundle.add(valueEvent)
                        }
                    }
                }
                // For any other event name, the collected item Bundles are not sent.
                if ((analyticsEvents.mainEventName == "purchase") ||
                    (analyticsEvents.mainEventName == "add_to_cart")
                )
                    firebaseEventParams.putParcelableArrayList(
                        "items",
                        productsCrossSellingOrUpSellingOnProductPageBundle
                    )
                // The map has already been enriched at this point, but Firebase is only touched
                // when its consent flag is true.
                if (aoc2SharedPreferences.firebaseAnalyticsCookies) {
                    val firebaseAnalytics: FirebaseAnalytics = FirebaseInstanceSingleton.getInstance()
                    firebaseAnalytics.setUserProperty(userId, null)
                    firebaseAnalytics.setUserProperty(
                        "user_logged",
                        AnalyticsUserInfoUtils.getUserLogged(aoc2SharedPreferences.isUserLoggedIn)
                    )
                    firebaseAnalytics.setUserId(userId)
                    firebaseAnalytics.setAnalyticsCollectionEnabled(true)
                    firebaseAnalytics.logEvent(analyticsEvents.mainEventName, firebaseEventParams)

                }
            }

            AnalyticsTypes.APPSFLYER -> {
                // Without an Application, the event is dropped even if consent is given.
                if (application != null && aoc2SharedPreferences.appsFlyerAnalyticsCookies) {
                    AppsFlyerLib.getInstance().logEvent(
                        application,
                        analyticsEvents.mainEventName,
                        analyticsEvents.analyticsEventsMap
                    )
                }
            }

            else -> {
                // other analytics types are ignored
            }
        }
    }


    /**
     * Returns the appropriate user ID for firebase analytics, based on whether a user is logged in or not
     * @param aoc2SharedPreferences
     * @return userId
     */
    @JvmStatic
    fun getFbaUserID(aoc2SharedPreferences: Aoc2SharedPreferences): String {
        // A missing authenticated user and a missing card number both give null here, so either
        // case returns "-1".
        val encryptedValnodorCardNumber = aoc2SharedPreferences.authenticatedUser?.encryptedValnodorCardNumber
        return if (encryptedValnodorCardNumber != null) {
            // If the user is logged in, return the encryptedValnodorCardNumber value
            encryptedValnodorCardNumber
        } else {
            // Otherwise, return "-1" as an anonymous user ID
            "-1"
        }
    }

}
