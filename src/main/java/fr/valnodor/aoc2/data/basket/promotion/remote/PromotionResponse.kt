/*
 * Holds one promotion record that Gson deserializes from a remote JSON payload. Each property is
 * bound to its exact JSON key through @SerializedName, so Kotlin names can differ from keys such
 * as "c_couponCode", "_type" or "_v". All properties are nullable vars with null defaults.
 */
package fr.valnodor.aoc2.data.basket.promotion.remote

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Gson can use before filling fields from matching keys. Any key missing from the JSON therefore
 * leaves its property null. Callers must null-check each Boolean flag, for example
 * cIsStrikePromotion, rather than treat it as false.
 */
data class PromotionResponse(
    @SerializedName("c_couponCode")
    var cCouponCode: String? = null,
    @SerializedName("c_displayLoyaltyProgramLogo")
    var cDisplayLoyaltyProgramLogo: Boolean? = null,
    @SerializedName("c_displayPromotionMsgAsPrice")
    var cDisplayPromotionMsgAsPrice: Boolean? = null,
    @SerializedName("c_geDoNotConvert")
    var cGeDoNotConvert: Boolean? = null,
    @SerializedName("c_geLoyaltyPromotion")
    var cGeLoyaltyPromotion: Boolean? = null,
    @SerializedName("c_isBasketPromotion")
    var cIsBasketPromotion: Boolean? = null,
    @SerializedName("c_isStrikePromotion")
    var cIsStrikePromotion: Boolean? = null,
    @SerializedName("c_isWelcomeGift")
    var cIsWelcomeGift: Boolean? = null,
    @SerializedName("c_partialOrderPermission")
    var cPartialOrderPermission: Boolean? = null,
    @SerializedName("c_promotionLegals")
    var cPromotionLegals: String? = null,
    @SerializedName("c_promotionTitle")
    var cPromotionTitle: String? = null,
    @SerializedName("c_showBannerBrand")
    var cShowBannerBrand: Boolean? = null,
    @SerializedName("c_showBannerPDP")
    var cShowBannerPDP: Boolean? = null,
    @SerializedName("c_showLegalTermsBrand")
    var cShowLegalTermsBrand: Boolean? = null,
    @SerializedName("c_showLegalTermsCart")
    var cShowLegalTermsCart: Boolean? = null,
    @SerializedName("c_showLegalTermsPDP")
    var cShowLegalTermsPDP: Boolean? = null,
    @SerializedName("c_showPopin")
    var cShowPopin: Boolean? = null,
    @SerializedName("callout_msg")
    var calloutMsg: String? = null,
    @SerializedName("details")
    var details: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("_type")
    var type: String? = null,
    @SerializedName("_v")
    var v: String? = null,
)
