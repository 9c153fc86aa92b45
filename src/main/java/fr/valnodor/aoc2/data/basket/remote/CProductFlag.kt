/*
 * Gson fills this flag for a product from JSON strings: name, priority, styles, type, texts and
 * colours.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName values, not the property names, decide the mapping. For example, textAoc
 * reads the key textaoc.
 */
data class CProductFlag(
    @SerializedName("name")         var name       : String?,
    @SerializedName("priority")     var priority   : String?,
    @SerializedName("styles")       var styles     : String?,
    @SerializedName("text1")        var text1      : String?,
    @SerializedName("textaoc")      var textAoc    : String?,
    @SerializedName("type")         var type       : String?,
    @SerializedName("backgroundaoc")var backgroundAoc  : String?,
    @SerializedName("textcoloraoc") var textColoraoc : String?
)
