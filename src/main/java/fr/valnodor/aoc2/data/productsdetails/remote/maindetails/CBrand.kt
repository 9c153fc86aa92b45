/*
 * Gson maps a brand JSON object's "id" and "name" keys onto these nullable properties.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.maindetails

import com.google.gson.annotations.SerializedName

data class CBrand(
        @SerializedName("id")
        var id: String?,
        @SerializedName("name")
        var name: String?
)
