/*
 * Mirrors one promotion entry as Gson reads it, with each property bound to its exact JSON key,
 * mixed-case ones included.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

/**
 * All seven properties are nullable and mutable.
 */
data class PromotionBasket(
    @SerializedName("GWPVisual")
    var gWPVisual: String?,
    @SerializedName("ID")
    var iD: String?,
    @SerializedName("isStrikePromotion")
    var isStrikePromotion: Boolean?,
    @SerializedName("Name")
    var name: String?,
    @SerializedName("promoClass")
    var promoClass: String?,
    @SerializedName("promotionLegals")
    var promotionLegals: String?,
    @SerializedName("showLegalTermsCart")
    var showLegalTermsCart: Boolean?
)
