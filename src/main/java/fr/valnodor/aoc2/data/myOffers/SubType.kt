package fr.valnodor.aoc2.data.myOffers

/**
 * Initial props of the profile settings screen: the part of the profile a deep link opens.
 */
data class SubType(
    var subType: String,
)
