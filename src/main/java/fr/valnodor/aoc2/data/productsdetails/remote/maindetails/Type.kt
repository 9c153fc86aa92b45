/*
 * Gson model of a product's type flags; the JSON key "set" fills isProductSet, which defaults to
 * null.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.maindetails

import com.google.gson.annotations.SerializedName

data class Type(
    @SerializedName("master")
    var master: Boolean?,
    @SerializedName("_type")
    var type: String?,
    @SerializedName("set")
    var isProductSet: Boolean? = null
)
