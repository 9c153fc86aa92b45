/*
 * Sends a Piano click.action analytics event that records whether the user accepted or refused
 * consent on the privacy banner. Its single static method tags the event with the page hierarchy
 * and title from ScreenData. It then adds three fields for the chosen outcome and passes the map
 * to TrackingEventsUtils as a PIANO event.
 */
package fr.valnodor.aoc2.utils.tracking.analytics

import android.app.Application

import fr.valnodor.aoc2.data.AnalyticsEvents
import fr.valnodor.aoc2.data.AnalyticsTypes
import fr.valnodor.aoc2.utils.tracking.treestructure.ScreenData

class AnalyticsCookieBannerInfoUtils {
    companion object {
        @JvmStatic
        fun sendPianoEvent(
            application: Application,
            screenData: ScreenData,
            consentValue: Boolean
        ) {
            // Unlike the basket event, no stored user info is merged in, so the map holds only
            // page and consent fields.
            val analyticsData: MutableMap<String, Any> = HashMap()
            analyticsData["page_chapter1"] =
                screenData.getPageTopCat()
            analyticsData["page_chapter2"] =
                screenData.getPageCategory()
            analyticsData["page_chapter3"] =
                screenData.getPageSubCategory()
            analyticsData["page_chapter5"] =
                screenData.getEnvTemplate()
            analyticsData["page_title"] =
                screenData.getPageName()
            // true puts "consent accepted" in click and eventaction, and false puts "consent
            // refused"; eventcategory is "privacy banner" in both cases.
            if (consentValue) {
                analyticsData["click"] = "consent accepted"
                analyticsData["eventcategory"] = "privacy banner"
                analyticsData["eventaction"] = "consent accepted"
            } else {
                analyticsData["click"] = "consent refused"
                analyticsData["eventcategory"] = "privacy banner"
                analyticsData["eventaction"] = "consent refused"
            }
            // The event is sent on every call, whether consent was accepted or refused.
            TrackingEventsUtils.sendAnalyticsEvents(
                application,
                AnalyticsEvents(
                    AnalyticsTypes.PIANO,
                    "click.action",
                    analyticsData
                )
            )
        }
    }
}
