/*
 * Declares an empty interface with no methods, implemented by the gift-card list view model.
 */
package fr.valnodor.aoc2.ui.oldcheckout.giftcards;

public interface RNGiftCardsActivityViewModel {

}
