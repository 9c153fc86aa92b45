/*
 * Holds a basket product read by Gson; name is typed Any?, so it keeps whatever JSON value
 * arrives, and price stays text.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class Product(
    @SerializedName("brand")
    var brand: String?,
    @SerializedName("ID")
    var iD: String?,
    @SerializedName("image")
    var image: String?,
    @SerializedName("name")
    var name: Any?,
    @SerializedName("price")
    var price: String?
)
