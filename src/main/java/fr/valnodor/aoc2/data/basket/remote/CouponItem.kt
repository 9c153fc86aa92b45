/*
 * Models one coupon entry of a basket as Gson reads it from JSON. It holds the coupon code, the
 * coupon item id, a validity flag, and a status code read as an enum constant. Every field except
 * the code may be absent and defaults to null.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class CouponItem(
    @SerializedName("code")
    val code: String,
    @SerializedName("coupon_item_id")
    val couponItemId: String? = null,
    @SerializedName("status_code")
    val statusCode: StatusCode? = null,
    @SerializedName("valid")
    val valid: Boolean? = null
) {
    enum class StatusCode(val value: String) {
        @SerializedName("coupon_code_already_in_basket")
        couponCodeAlreadyInBasket("coupon_code_already_in_basket"),
        @SerializedName("coupon_code_already_redeemed")
        couponCodeAlreadyRedeemed("coupon_code_already_redeemed"),
        @SerializedName("coupon_code_unknown")
        couponCodeUnknown("coupon_code_unknown"),
        @SerializedName("coupon_disabled")
        couponDisabled("coupon_disabled"),
        @SerializedName("redemption_limit_exceeded")
        redemptionLimitExceeded("redemption_limit_exceeded"),
        @SerializedName("customer_redemption_limit_exceeded")
        customerRedemptionLimitExceeded("customer_redemption_limit_exceeded"),
        @SerializedName("timeframe_redemption_limit_exceeded")
        timeframeRedemptionLimitExceeded("timeframe_redemption_limit_exceeded"),
        @SerializedName("no_active_promotion")
        noActivePromotion("no_active_promotion"),
        @SerializedName("coupon_already_in_basket")
        couponAlreadyInBasket("coupon_already_in_basket"),
        @SerializedName("no_applicable_promotion")
        noApplicablePromotion("no_applicable_promotion"),
        @SerializedName("applied")
        applied("applied"),
        @SerializedName("adhoc")
        adhoc("adhoc")
    }
}
