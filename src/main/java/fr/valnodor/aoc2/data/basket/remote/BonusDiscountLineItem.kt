/*
 * Gson model of a bonus discount entry, with its bonus products, coupon and item limit.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, so equality compares references and bonus_products is an Array.
 */
class BonusDiscountLineItem(

    @SerializedName("bonus_products") val bonus_products: Array<ProductDetailsLink>? = null,

    @SerializedName("coupon_code") val coupon_code: String? = null,

    @SerializedName("id") val id: String? = null,

    @SerializedName("max_bonus_items") val max_bonus_items: Int? = null,

    @SerializedName("promotion_id") val promotion_id: String? = null
)
