/*
 * Gson maps the JSON field c_preferredBrand onto a nullable brand id.
 */
package fr.valnodor.aoc2.data.customers.remote

import com.google.gson.annotations.SerializedName

data class CustomerPreferredBrand(
    @SerializedName("c_preferredBrand")
    val brandId: String?
)
