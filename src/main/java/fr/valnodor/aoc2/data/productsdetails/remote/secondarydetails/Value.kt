/*
 * Gson model of one value of a variation attribute, with its name, raw value, orderable flag and
 * _type tag.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails

import com.google.gson.annotations.SerializedName

/**
 * Instances arrive as the entries of VariationAttribute.values.
 */
data class Value(
    @SerializedName("name")
    var name: String?,
    @SerializedName("orderable")
    var orderable: Boolean?,
    @SerializedName("_type")
    var type: String?,
    @SerializedName("value")
    var value: String?
)
