/*
 * Carries offer settings that Gson reads from remote site configuration JSON.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

/**
 * Boolean and Int are kept nullable, so an absent flag or delay reads as null, not false or zero.
 */
data class CMyOffersConfig(
    @SerializedName("enableOffers")
    var enableOffers: Boolean? = null,
    @SerializedName("offerExpirationDelayDays")
    var offerExpirationDelayDays: Int? = null,
    @SerializedName("offersTypesOrder")
    var offersTypesOrder: String? = null,
    @SerializedName("prioritizationDeliveryCode")
    var prioritizationDeliveryCode: String? = null,
    @SerializedName("specialOffers")
    var specialOffers: String? = null
)
