package fr.valnodor.aoc2.data.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Data class for OneApp force Migration bound from the remote config JSON
 */
data class OneAppForceMigrationData(
    @SerializedName("enabled")
    var enabled: Boolean?,
    @SerializedName("type")
    var type: MigrationType?,
    @SerializedName("hasPromoCode")
    var hasPromoCode: Boolean?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("discountBlock")
    var discountBlock: DiscountBlock?,
    @SerializedName("downloadButtonLabel")
    var downloadButtonLabel: String?,
    @SerializedName("downloadButtonLink")
    var downloadButtonLink: String?,
    @SerializedName("secondaryButtonLabel")
    var secondaryButtonLabel: String?
)
