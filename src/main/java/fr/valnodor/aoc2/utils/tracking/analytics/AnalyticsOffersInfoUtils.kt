/*
 * Sends Firebase analytics events for the loyalty "unlimited" features: a gift, an error, a
 * mission and access to the offers screen. Each public function builds a new map, adds the
 * lowercased app country and its own event field, then passes the map through
 * addUnlimitedLoyaltyProperties. It then hands the map to TrackingEventsUtils.sendAnalyticsEvents
 * with the FIREBASE type. The loyalty keys are written even when no loyalty info is given, with
 * null values, so every one of these events carries the same point and progression keys.
 */
package fr.valnodor.aoc2.utils.tracking.analytics

import android.app.Application
import fr.valnodor.aoc2.data.AnalyticsEvents
import fr.valnodor.aoc2.data.AnalyticsTypes
import fr.valnodor.aoc2.data.basket.remote.CLoyaltyInfo
import fr.valnodor.aoc2.utils.LocaleUtils
import fr.valnodor.aoc2.utils.letIfAllNotNull
import java.util.Locale

class AnalyticsOffersInfoUtils {

    companion object {
        @JvmStatic
        fun sendUnlimitedGiftFbaEvent(application: Application, cLoyaltyInfo : CLoyaltyInfo?) {
            val fbaEventsMap = hashMapOf<String, Any?>()
            fbaEventsMap["app_country"] = LocaleUtils.getAppConfigCountry().lowercase(Locale.ROOT)
            addUnlimitedLoyaltyProperties( fbaEventsMap, cLoyaltyInfo )
            TrackingEventsUtils.sendAnalyticsEvents(application, AnalyticsEvents(AnalyticsTypes.FIREBASE, "unlimited_gift", fbaEventsMap))
        }

        @JvmStatic
        fun sendUnlimitedErrorFbaEvent(application: Application, error : String?, cLoyaltyInfo : CLoyaltyInfo?) {
            val fbaEventsMap = hashMapOf<String, Any?>()
            fbaEventsMap["app_country"] = LocaleUtils.getAppConfigCountry().lowercase(Locale.ROOT)
            fbaEventsMap["error"] = error
            addUnlimitedLoyaltyProperties( fbaEventsMap, cLoyaltyInfo )
            TrackingEventsUtils.sendAnalyticsEvents(application, AnalyticsEvents(AnalyticsTypes.FIREBASE, "unlimited_error", fbaEventsMap))
        }

        @JvmStatic
        fun sendUnlimitedMissionFbaEvent(application: Application, missionType : String?, cLoyaltyInfo : CLoyaltyInfo?) {
            val fbaEventsMap = hashMapOf<String, Any?>()
            fbaEventsMap["app_country"] = LocaleUtils.getAppConfigCountry().lowercase(Locale.ROOT)
            // The mission type is stored as given, so a null mission type is sent as a null "type"
            // value.
            fbaEventsMap["type"] = missionType
            addUnlimitedLoyaltyProperties( fbaEventsMap, cLoyaltyInfo )
            TrackingEventsUtils.sendAnalyticsEvents(application, AnalyticsEvents(AnalyticsTypes.FIREBASE, "unlimited_mission", fbaEventsMap))
        }

        @JvmStatic
        fun sendUnlimitedOffersAccessFbaEvent(application: Application, origin : String, cLoyaltyInfo : CLoyaltyInfo?) {
            val fbaEventsMap = hashMapOf<String, Any?>()
            fbaEventsMap["origin"] = origin
            fbaEventsMap["app_country"] = LocaleUtils.getAppConfigCountry().lowercase(Locale.ROOT)
            addUnlimitedLoyaltyProperties( fbaEventsMap, cLoyaltyInfo )
            TrackingEventsUtils.sendAnalyticsEvents(application, AnalyticsEvents(AnalyticsTypes.FIREBASE, "unlimited_my_offers_access", fbaEventsMap))
        }

        /**
         * Writes the three keys shared by all four events into the map the caller owns, so it must
         * run before the map is sent.
         */
        private fun addUnlimitedLoyaltyProperties( fbaEventsMap : MutableMap<String, Any?>, cLoyaltyInfo : CLoyaltyInfo? ) {
            // toInt truncates any fractional part of the point values before they are reported.
            val pointsToGain = cLoyaltyInfo?.cLoyaltyPointToGain?.toInt()
            fbaEventsMap["user_current_phoenix_points"] = pointsToGain

            val remainingPoints = cLoyaltyInfo?.cNextLevelRemainingPoints?.toInt()
            fbaEventsMap["user_remaining_phoenix_points"] = remainingPoints

            // Computed only when the loyalty info and both point values are present. Otherwise the
            // result is null. With 30 points to gain and 70 remaining, the denominator is 100 and
            // the value is numerator / denominator * 100 rendered with a trailing "%".
            val percentageProgression = cLoyaltyInfo?.let { loyaltyInfo ->
                letIfAllNotNull( loyaltyInfo.cLoyaltyPointToGain, loyaltyInfo.cNextLevelRemainingPoints ) { (  cLoyaltyPointToGain2, cNextLevelRemainingPoints2 )  ->
                    val numerator = cLoyaltyPointToGain2
                    val denominator = cLoyaltyPointToGain2 + cNextLevelRemainingPoints2
                    "${numerator / denominator * 100}%"
                }
            } ?: null
            // The key is still set when the progression is null, keeping the set of keys fixed.
            fbaEventsMap["user_phoenix_next_grade_progression"] = percentageProgression
        }
    }
}
