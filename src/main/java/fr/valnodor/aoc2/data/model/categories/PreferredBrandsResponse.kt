/*
 * Gson turns the c_preferredBrands array into a list of PreferredBrand; the other four keys map to
 * nullable strings.
 */
package fr.valnodor.aoc2.data.model.categories

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any key missing from the JSON, the brand list included, stays
 * null.
 */
data class PreferredBrandsResponse(
    @SerializedName("_type")
    var type: String? = null,

    @SerializedName("_v")
    var v: String? = null,

    @SerializedName("key_property")
    var keyProperty: String? = null,

    @SerializedName("object_type")
    var objectType: String? = null,

    @SerializedName("c_preferredBrands")
    var preferredBrands: List<PreferredBrand>? = null

)
