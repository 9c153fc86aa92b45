/*
 * Maps one brand detail from JSON; a missing productsCount stays null rather than zero.
 */
package fr.valnodor.aoc2.data.suggestionsearch.remote

import com.google.gson.annotations.SerializedName

data class CBrandsDetail(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("productsCount")
    var productsCount: Int? = null
)
