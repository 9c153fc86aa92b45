/*
 * Gson model of one variation attribute, pairing its id and name with a list of Value entries.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails

import com.google.gson.annotations.SerializedName

data class VariationAttribute(
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("_type")
    var type: String?,
    @SerializedName("values")
    var values: List<Value>?
)
