package fr.valnodor.aoc2.ui.basket.main

/**
 * What the basket fragments ask of their host activity.
 */
interface BasketDetailsActivityListener {
    /**
     * Called by the basket fragments; the host activity decides what the order button does from
     * both flags.
     */
    fun onOrderButtonClicked(basketIsFull: Boolean, goToGdpr: Boolean)
    fun onRealtimeTracking()
}
