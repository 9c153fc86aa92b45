/*
 * Models one price adjustment of a basket as read from JSON by Gson: each property is bound to its
 * wire key through @SerializedName, and the nested ReasonCode enum turns the reason string into a
 * constant. Every property is nullable with a null default, so an adjustment can be built with no
 * arguments and any key missing from the payload leaves its property null.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class PriceAdjustment(
    @SerializedName("applied_discount")
    val applied_discount: Discount? = null,
    @SerializedName("coupon_code")
    val coupon_code: String? = null,
    @SerializedName("created_by")
    val created_by: String? = null,
    @SerializedName("creation_date")
    val creation_date: String? = null,
    @SerializedName("custom")
    val custom: Boolean? = null,
    @SerializedName("item_text")
    val item_text: String? = null,
    @SerializedName("last_modified")
    val last_modified: String? = null,
    @SerializedName("manual")
    val manual: Boolean? = null,
    @SerializedName("price")
    val price: Double? = null,
    @SerializedName("price_adjustment_id")
    val price_adjustment_id: String? = null,
    @SerializedName("promotion_id")
    val promotion_id: String? = null,
    @SerializedName("promotion_link")
    val promotion_link: String? = null,
    @SerializedName("reason_code")
    val reason_code: ReasonCode? = null,
    @SerializedName("c_legal_text")
    var cLegalText: String? = null,
    @SerializedName("c_show_legal_terms_cart")
    var cShowLegalTermsCart: Boolean? = null,
    @SerializedName("c_isStrikePromotion")
    var cIsStrikePromotion: Boolean? = null
) {

    enum class ReasonCode(val value: String) {
        @SerializedName("PRICE_MATCH")
        PRICE_MATCH("PRICE_MATCH"),
        @SerializedName("BACKORDER")
        BACK_ORDER("BACKORDER"),
        @SerializedName("EVEN_EXCHANGE")
        EVEN_EXCHANGE("EVEN_EXCHANGE")
    }
}
