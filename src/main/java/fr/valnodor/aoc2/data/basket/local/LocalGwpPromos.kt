/*
 * Wraps one basket promotion; being a var, it can be replaced after construction.
 */
package fr.valnodor.aoc2.data.basket.local

import fr.valnodor.aoc2.data.basket.remote.PromotionBasket

data class LocalGwpPromos(
    var promotion: PromotionBasket
)
