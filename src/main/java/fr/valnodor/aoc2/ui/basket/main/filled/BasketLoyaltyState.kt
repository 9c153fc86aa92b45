/*
 * Holds the gauge type together with loyalty info and basket enrollment data, and either of those
 * last two may be null.
 */
package fr.valnodor.aoc2.ui.basket.main.filled

import fr.valnodor.aoc2.data.basket.local.EnrollmentInBasket
import fr.valnodor.aoc2.data.basket.local.LocalLoyaltyInfo

data class BasketLoyaltyState (
    val gaugeType: GaugeType,
    val localLoyaltyInfo: LocalLoyaltyInfo?,
    val enrollmentInBasketData: EnrollmentInBasket?
)
