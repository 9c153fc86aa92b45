/*
 * Callbacks through which a swipe card reports taps on its parts and requests for card removal.
 */
package fr.valnodor.aoc2.ui.custom.cards

interface SwipeCardViewController {

    fun onCtaClicked(card: BaseSwipeCardView)

    fun onSkuClicked(card: BaseSwipeCardView)

    fun onMainClicked(card: BaseSwipeCardView)

    fun onDeletedClicked(swipeCardView: BaseSwipeCardView)

    fun removeLoyaltyCard()

    fun onRemoveWelcomeCard()

}
