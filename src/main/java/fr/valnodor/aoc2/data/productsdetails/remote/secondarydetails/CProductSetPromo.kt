/*
 * Holds a set promotion's Gson-mapped discount value and type, both nullable.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails

import com.google.gson.annotations.SerializedName

data class CProductSetPromo(
    @SerializedName("discountValue")
    var discountValue: Double?,
    @SerializedName("type")
    var type: String?
)
