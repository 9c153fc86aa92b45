/*
 * Holds coupons parsed from the coupon_items field, or an errorText the repository sets when a
 * call fails.
 */
package fr.valnodor.aoc2.data.basket.promocode

import com.google.gson.annotations.SerializedName

import fr.valnodor.aoc2.data.basket.remote.CouponItem

data class PromoCodeResponse(
    @SerializedName("coupon_items")
    val couponItems: List<CouponItem>? = null,
    val errorText: String? = null
)
