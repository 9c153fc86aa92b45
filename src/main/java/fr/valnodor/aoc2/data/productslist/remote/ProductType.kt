/*
 * Maps a product's set flag and _type JSON fields through Gson.
 */
package fr.valnodor.aoc2.data.productslist.remote

import com.google.gson.annotations.SerializedName

data class ProductType(
    @SerializedName("set")
    var set: Boolean?,
    @SerializedName("_type")
    var type: String?
)
