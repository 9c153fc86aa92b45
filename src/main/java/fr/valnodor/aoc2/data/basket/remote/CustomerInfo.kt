/*
 * Carries a basket's customer fields as Gson reads them. Only email is non-nullable, and the other
 * properties keep their JSON key names as Kotlin names.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class CustomerInfo(
    @SerializedName("email")
    val email: String,
    @SerializedName("c_familyStatus")
    val c_familyStatus: String? = null,
    @SerializedName("customer_id")
    val customer_id: String? = null,
    @SerializedName("customer_name")
    val customer_name: String? = null,
    @SerializedName("customer_no")
    val customer_no: String? = null
)
