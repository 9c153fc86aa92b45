/*
 * Builds and sends a Piano analytics event named cart.display for a basket screen view. Its single
 * static method puts the stored user info, the page hierarchy and title from ScreenData and, when
 * a basket is given, the basket's id, item count, currency and order total into one map. It then
 * passes that map to TrackingEventsUtils as a PIANO event.
 */
package fr.valnodor.aoc2.utils.tracking.analytics

import android.app.Application

import fr.valnodor.aoc2.data.AnalyticsEvents
import fr.valnodor.aoc2.data.AnalyticsTypes
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.tracking.treestructure.ScreenData

class AnalyticsBasketInfoUtils {
    companion object {
        @JvmStatic
        fun sendPianoEvent(
            application: Application,
            screenData: ScreenData,
            sharedPreferences: Aoc2SharedPreferences,
            remoteBasket: RemoteBasket?
        ) {
            // User info goes in first, so any page or cart key below with the same name replaces
            // its value.
            val analyticsData: MutableMap<String, Any> = HashMap()
            analyticsData.putAll(AnalyticsUserInfoUtils.fillPianoUserInfo(sharedPreferences))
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
            // With a null basket the event is still sent, only without any cart_ fields.
            if (remoteBasket != null) {
                analyticsData["cart_id"] = remoteBasket.basketId
                analyticsData["cart_quantity"] = remoteBasket.basketItemsQuantitiesTotal
                analyticsData["cart_currency"] = remoteBasket.currency
                analyticsData["cart_turnovertaxincluded"] = remoteBasket.order_total
            }
            // Nothing is returned, and delivery is handled by TrackingEventsUtils.
            TrackingEventsUtils.sendAnalyticsEvents(
                application,
                AnalyticsEvents(
                    AnalyticsTypes.PIANO,
                    "cart.display",
                    analyticsData
                )
            )
        }
    }
}
