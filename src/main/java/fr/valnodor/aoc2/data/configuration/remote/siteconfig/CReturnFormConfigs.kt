/*
 * Gson model of the return-form settings: three optional text values from the remote site
 * configuration.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

/**
 * Keys missing from the JSON leave their fields null.
 */
data class CReturnFormConfigs(
    @SerializedName("blankReturnFormUrl")
    var blankReturnFormUrl: String? = null,
    @SerializedName("collisimoURL")
    var collisimoURL: String? = null,
    @SerializedName("legalNoticeText")
    var legalNoticeText: String? = null
)
