package fr.valnodor.aoc2.data.myOffers.remote

/**
 * An offer id of the customer, stored so that basket and coupon calls can send it as c_offerIDs.
 */
data class MyOffer(
    var id: String,
)
