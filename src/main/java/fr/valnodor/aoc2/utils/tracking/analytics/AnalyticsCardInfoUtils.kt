package fr.valnodor.aoc2.utils.tracking.analytics

import fr.valnodor.aoc2.ui.custom.cards.HomeCard
import fr.valnodor.aoc2.utils.LocaleUtils

object AnalyticsCardInfoUtils {
    /**
     * To fill the given map with the info of a home card
     *
     * @param fbaEventsMap            the map to fill
     * @param card                    the home card
     * @param homeCardsNumber         the number of home cards
     *
     * @return the filled map
     */
    @JvmStatic
    fun fillFbaCardInfoEventMap(
        fbaEventsMap : MutableMap<String, Any>,
        card : HomeCard,
        homeCardsNumber: Int) : MutableMap<String, Any> {
        // Missing id or title becomes an empty string, so the Any-typed map never receives null.
        fbaEventsMap["item_id"] = card.id ?: ""
        fbaEventsMap["item_name"] = card.title ?: ""
        fbaEventsMap["app_country"] = LocaleUtils.getAppConfigCountry().lowercase()
        // Position over total, for example card 3 of 8 gives "3/8".
        fbaEventsMap["card_creative"] = card.position.toString() +"/"+ homeCardsNumber.toString()
        fbaEventsMap["card_template"] = card.cardType
        // The same map passed in is filled and returned, so callers can chain or ignore the
        // result.
        return fbaEventsMap
    }
}
