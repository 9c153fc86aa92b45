/*
 * Holds one product flag from JSON: name, type, texts and styling. All eight properties are
 * nullable strings defaulting to null; priority is text too, so numeric ordering by it needs
 * conversion.
 */
package fr.valnodor.aoc2.data.productslist.remote

import com.google.gson.annotations.SerializedName

data class ProductFlag(
    @SerializedName("name")
    var name : String?=null,
    @SerializedName("priority")
    var priority : String?=null,

    @SerializedName("styles")
    var styles : String?=null,

    @SerializedName("text1")
    var text1 : String?=null,

    @SerializedName("textaoc")
    var textAoc : String?=null,

    @SerializedName("type")
    var type : String?=null,

    @SerializedName("backgroundaoc")
    var backgroundAoc : String?=null,


    @SerializedName("textcoloraoc")
    var textColorAoc : String?=null

)
