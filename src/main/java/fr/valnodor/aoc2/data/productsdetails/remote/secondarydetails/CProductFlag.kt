/*
 * Describes a product flag read via Gson, each property bound to its JSON key; only textAoc
 * defaults to null when built in code.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails

import com.google.gson.annotations.SerializedName

data class CProductFlag(
    @SerializedName("name")
    var name: String?,
    @SerializedName("priority")
    var priority: String?,
    @SerializedName("styles")
    var styles: String?,
    @SerializedName("text1")
    var text1: String?,
    @SerializedName("textaoc")
    var textAoc: String? = null,
    @SerializedName("type")
    var type: String?
)
