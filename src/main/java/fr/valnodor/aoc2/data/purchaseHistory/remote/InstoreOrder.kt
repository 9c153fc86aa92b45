/*
 * Gson model for an in-store order response whose data and return parts stay untyped.
 */
package fr.valnodor.aoc2.data.purchaseHistory.remote

import com.google.gson.annotations.SerializedName

data class InstoreOrder (

    @SerializedName("Data") var data : List<Any>? = mutableListOf(),
    @SerializedName("Return") var ordersReturn : Any? = null

)
