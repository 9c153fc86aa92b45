/*
 * Gson model mapping fourteen JSON string keys, A34 through N34, onto nullable String properties;
 * the JSON spelling of each key comes from its SerializedName annotation, not from the property
 * name.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key absent from the parsed JSON leaves its property null
 * instead of causing an error.
 */
data class CColorRefinement(
    @SerializedName("A34")
    var a34: String? = null,
    @SerializedName("B34")
    var b34: String? = null,
    @SerializedName("C34")
    var c34: String? = null,
    @SerializedName("D34")
    var d34: String? = null,
    @SerializedName("E34")
    var e34: String? = null,
    @SerializedName("F34")
    var f34: String? = null,
    @SerializedName("G34")
    var g34: String? = null,
    @SerializedName("H34")
    var h34: String? = null,
    @SerializedName("I34")
    var i34: String? = null,
    @SerializedName("J34")
    var j34: String? = null,
    @SerializedName("K34")
    var k34: String? = null,
    @SerializedName("L34")
    var l34: String? = null,
    @SerializedName("M34")
    var m34: String? = null,
    @SerializedName("N34")
    var n34: String? = null
)
