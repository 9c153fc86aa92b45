/*
 * Pairs a card's background image URL with its background color, and either may be null.
 */
package fr.valnodor.aoc2.data.cards.remote

data class CardBackgroundSource(val backgroundUrl: String?, val backgroundColor: String?)
