package fr.valnodor.aoc2.data.cards

import fr.valnodor.aoc2.data.cards.local.LocalHomeCards
import io.reactivex.Observable

/**
 * Home cards of the app.
 */
interface CardsRepository {

    /**
     * Loads the cards, the welcome card and the sign-in card as their policies say, and the
     * loyalty card when [loadLoyaltyCard] is set; emits the home cards once all are there.
     */
    fun loadAllCards(
        cardsPolicy: FetchCardPolicy,
        welcomeCardPolicy: FetchCardPolicy,
        signInCardPolicy: FetchCardPolicy,
        loadLoyaltyCard: Boolean
    ): Observable<LocalHomeCards>

    /**
     * Adds the card telling that the cards could not be loaded.
     */
    fun addOopsCard()
}
