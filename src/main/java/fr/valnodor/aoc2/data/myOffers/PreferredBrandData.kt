/*
 * Data holder with a single mutable isBasketOffers flag.
 */
package fr.valnodor.aoc2.data.myOffers

data class PreferredBrandData(
    var isBasketOffers: Boolean,
)
