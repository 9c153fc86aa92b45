/*
 * Holds image view-type settings that Gson reads from remote site configuration JSON, keeping each
 * value as an unparsed string.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON stays null.
 */
data class CImageViewTypes(
    @SerializedName("master_scalabale")
    var masterScalabale: String? = null,
    @SerializedName("master_viewtypes")
    var masterViewtypes: String? = null,
    @SerializedName("variant_scalable")
    var variantScalable: String? = null,
    @SerializedName("variant_swatch")
    var variantSwatch: String? = null,
    @SerializedName("variant_swatch_alternativ")
    var variantSwatchAlternativ: String? = null,
    @SerializedName("variant_viewtypes")
    var variantViewtypes: String? = null
)
