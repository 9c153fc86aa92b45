/*
 * Gson model for related products: count, total and untyped data entries, each nullable.
 */
package fr.valnodor.aoc2.data.purchaseHistory.remote

import com.google.gson.annotations.SerializedName

data class OrderRelatedProducts (

@SerializedName("count") var count : Int?,
@SerializedName("data") var data : List<Any>?,
@SerializedName("total") var total : Int?
)
