/*
 * Wraps an optional list of home cards, and nb counts them with null treated as zero.
 */
package fr.valnodor.aoc2.data.cards.local

import fr.valnodor.aoc2.ui.custom.cards.HomeCard

data class LocalHomeCards(
        var cards: List<HomeCard>? = null
) {

    val nb: Int
        get() = cards?.size ?: 0

}
