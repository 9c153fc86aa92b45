/*
 * Holds the engravings list that Gson reads from the "engraves" key.
 */
package fr.valnodor.aoc2.data.productsdetails.local

import com.google.gson.annotations.SerializedName

data class EngravingDetails(
    @SerializedName("engraves")
    val engravingDetailsList: List<SingleEngrave>?
)
