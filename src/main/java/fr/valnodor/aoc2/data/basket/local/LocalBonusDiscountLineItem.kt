package fr.valnodor.aoc2.data.basket.local

import fr.valnodor.aoc2.data.basket.remote.ProductDetailsLink

/**
 * Promotion local bonus for basket
 *
 * @property id id of the line item
 * @property bonus_products bonus products
 * @property coupon_code coupon code
 * @property max_bonus_items max number of bonus items
 * @property promotion_id promotion id
 */
data class LocalBonusDiscountLineItem(
    val id: String? = null,
    val bonus_products: List<ProductDetailsLink>? = null,
    val coupon_code: String? = null,
    val max_bonus_items: Int? = null,
    val promotion_id: String? = null,
)
