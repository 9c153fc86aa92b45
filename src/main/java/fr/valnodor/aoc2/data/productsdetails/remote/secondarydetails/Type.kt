/*
 * Gson model of a product's type flags, mapping the JSON keys master, _type, set and variant.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails

import com.google.gson.annotations.SerializedName

/**
 * The JSON key set is read into isProductSet, so code must use that name rather than set.
 */
data class Type(
    @SerializedName("master")
    var master: Boolean?,
    @SerializedName("_type")
    var type: String?,
    @SerializedName("set")
    var isProductSet: Boolean? = null,
    @SerializedName("variant")
    var variant: Boolean? = null
)
