/*
 * Describes one discount as Gson reads it from JSON. It pairs a required type constant with
 * optional amount, percentage and price book id fields, each defaulting to null.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class Discount(
    @SerializedName("type")
    val type: Type,
    @SerializedName("amount")
    val amount: Double? = null,
    @SerializedName("percentage")
    val percentage: Double? = null,
    @SerializedName("price_book_id")
    val price_book_id: String? = null
){
    enum class Type(val value: String) {
        @SerializedName("percentage")
        percentage("percentage"),
        @SerializedName("fixed_price")
        fixedPrice("fixed_price"),
        @SerializedName("amount")
        amount("amount"),
        @SerializedName("free")
        free("free"),
        @SerializedName("price_book_price")
        priceBookPrice("price_book_price"),
        @SerializedName("bonus")
        bonus("bonus"),
        @SerializedName("total_fixed_price")
        totalFixedPrice("total_fixed_price"),
        @SerializedName("bonus_choice")
        bonusChoice("bonus_choice"),
        @SerializedName("percentage_off_options")
        percentageOffOptions("percentage_off_options")
    }
}
