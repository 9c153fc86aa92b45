/*
 * Sends one Firebase homepage_impression event for each home card. Each event goes through
 * TrackingEventsUtils with a map that AnalyticsCardInfoUtils fills from the card and the total
 * number of cards.
 */
package fr.valnodor.aoc2.utils.tracking.analytics

import android.app.Application
import fr.valnodor.aoc2.data.AnalyticsEvents
import fr.valnodor.aoc2.data.AnalyticsTypes
import fr.valnodor.aoc2.data.cards.local.LocalHomeCards
import fr.valnodor.aoc2.utils.FBAEventsConstants

object AnalyticsHomeCardsInfoUtils {

    /**
     * Sends one Firebase homepage_impression event per home card shown.
     */
    @JvmStatic
    fun sendAnalyticsHomeCardsInfoEventMap(application: Application, localHomeCards: LocalHomeCards?) {
        // A null localHomeCards, or null cards, returns before any event is sent. An empty list
        // also sends nothing, because forEach never runs.
        val cards = localHomeCards?.cards ?: return
        // Each card gets a fresh HashMap, so no entry from one card's event carries into the next.
        // cards.size is the same for every event in one call.
        cards.forEach { card ->
            TrackingEventsUtils.sendAnalyticsEvents(
                application,
                AnalyticsEvents(
                    AnalyticsTypes.FIREBASE,
                    FBAEventsConstants.HOME_PAGE_IMPRESSION,
                    AnalyticsCardInfoUtils.fillFbaCardInfoEventMap(HashMap(), card, cards.size)
                )
            )
        }
    }
}
