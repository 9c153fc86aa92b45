/*
 * Gson-mapped brand logo pair; the JSON key standart must keep that spelling.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails

import com.google.gson.annotations.SerializedName

data class CBrandLogo (
    @SerializedName("standart")
    var standart: String?,
    @SerializedName("thumbnail")
    var thumbnail: String?
)
