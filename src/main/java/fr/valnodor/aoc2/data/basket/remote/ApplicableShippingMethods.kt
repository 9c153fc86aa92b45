/*
 * Holds one shipping method parsed from JSON by Gson, with each property bound to a JSON key by
 * its SerializedName. Every property is nullable, so a key missing from the payload shows up as
 * null.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

/**
 * Gson fills cTypes and excludedProducts as lists of generic maps, strings, numbers or booleans,
 * because their element type is Any. Price arrives as a String, not a number.
 */
data class ApplicableShippingMethods(
    @SerializedName("c_deliveryNextDayAfterHours")
    var cDeliveryNextDayAfterHours: String?,
    @SerializedName("c_deliveryText")
    var cDeliveryText: String?,
    @SerializedName("c_deliveryTime")
    var cDeliveryTime: CDeliveryTime?,
    @SerializedName("c_giftFactoryEnabled")
    var cGiftFactoryEnabled: Boolean?,
    @SerializedName("c_giftOption")
    var cGiftOption: String?,
    @SerializedName("c_giftSimpleEnabled")
    var cGiftSimpleEnabled: Boolean?,
    @SerializedName("c_giftWrap")
    var cGiftWrap: String?,
    @SerializedName("c_deliveryType")
    var cDeliveryType: String?,
    @SerializedName("c_types")
    var cTypes: List<Any>?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("groupID")
    var groupID: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("price")
    var price: String?,
    @SerializedName("excludedProducts")
    var excludedProducts: List<Any>?
)
