/*
 * Declares an empty interface with no methods, used as a view-model type.
 */
package fr.valnodor.aoc2.ui.oldcheckout.creditcards;

public interface RNCheckoutCreditCardsActivityViewModel {}
