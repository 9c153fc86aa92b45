/*
 * Callback contract for a click on a basket loyalty offer.
 */
package fr.valnodor.aoc2.ui.custom.basket.basketoffer

interface BasketLoyaltyOfferListener {
    fun onLoyaltyOfferClicked()
}
