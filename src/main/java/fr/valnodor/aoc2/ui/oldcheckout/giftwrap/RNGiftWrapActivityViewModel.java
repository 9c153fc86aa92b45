/*
 * Empty marker interface that the gift-wrap checkout view model implements.
 */
package fr.valnodor.aoc2.ui.oldcheckout.giftwrap;

public interface RNGiftWrapActivityViewModel {
}
