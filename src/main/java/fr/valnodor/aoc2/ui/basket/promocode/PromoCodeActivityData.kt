/*
 * Screen input decoded from JSON: the basket id and its coupons.
 */
package fr.valnodor.aoc2.ui.basket.promocode

import fr.valnodor.aoc2.data.basket.remote.CouponItem

data class PromoCodeActivityData(
    val basketId: String,
    val couponItems: List<CouponItem>
)
