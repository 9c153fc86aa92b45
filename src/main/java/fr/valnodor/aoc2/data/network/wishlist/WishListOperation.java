/*
 * Tells toggle error callbacks which wish list change failed.
 */
package fr.valnodor.aoc2.data.network.wishlist;

public enum WishListOperation {
    ADD, REMOVE
}
