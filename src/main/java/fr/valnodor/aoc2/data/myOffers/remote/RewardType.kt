/*
 * Lists the three reward kinds, each carrying its own name as a string.
 */
package fr.valnodor.aoc2.data.myOffers.remote

enum class RewardType(val type: String) {
    CHARITY("CHARITY"),
    DISCOUNT("DISCOUNT"),
    SELLABLE("SELLABLE");
}
