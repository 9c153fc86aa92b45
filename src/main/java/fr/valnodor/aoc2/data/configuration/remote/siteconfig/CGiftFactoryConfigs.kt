/*
 * Holds gift-wrapping settings that Gson parses from JSON, including boolean switches, string
 * values and a numeric threshold.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

/**
 * giftFactoryMaxWraps is typed Any?, so Gson stores whatever JSON type arrives: a number becomes
 * Double, a string becomes String and an object becomes a map. Callers must therefore check its
 * type before using it. giftWrapThreshold accepts integer JSON numbers too, so 3 arrives as 3.0.
 */
data class CGiftFactoryConfigs(
    @SerializedName("activateGiftFactory")
    var activateGiftFactory: Boolean? = null,
    @SerializedName("boxGiftMaster")
    var boxGiftMaster: String? = null,
    @SerializedName("enableDefaultGift")
    var enableDefaultGift: Boolean? = null,
    @SerializedName("enableGiftFactory")
    var enableGiftFactory: Boolean? = null,
    @SerializedName("enableGiftFactoryMessage")
    var enableGiftFactoryMessage: Boolean? = null,
    @SerializedName("giftFactoryDefaultImage")
    var giftFactoryDefaultImage: String? = null,
    @SerializedName("giftFactoryMaxWraps")
    var giftFactoryMaxWraps: Any? = null,
    @SerializedName("giftWrapThreshold")
    var giftWrapThreshold: Double? = null,
    @SerializedName("pouchGiftMaster")
    var pouchGiftMaster: String? = null,
)
