package fr.valnodor.aoc2.ui.creditcards

import kotlinx.coroutines.flow.StateFlow

/**
 * State of the card screens, plus the flag to reload the card list.
 */
interface CreditCardsActivityViewModel {
    val viewState: StateFlow<CreditCardsScreenState>
    /**
     * True once a card was added, so the list shown next must be reloaded.
     */
    val cardListUpdateRequired: StateFlow<Boolean>

    fun requestCardListUpdate(required: Boolean)
}
