/*
 * Gson record of a shipping group: id, name, description, price with its currency, and an optional
 * list of excluded products. Every field is nullable, so readers must handle a missing key.
 */
package fr.valnodor.aoc2.data.addresses.remote

import com.google.gson.annotations.SerializedName

data class ShippingGroupDto(
        @field:SerializedName("id")
        val id: String?,
        @field:SerializedName("name")
        val name: String?,
        @field:SerializedName("description")
        val description: String?,
        @field:SerializedName("price")
        val price: Double?,
        @field:SerializedName("currency")
        val currency: String?,
        @field:SerializedName("excludedProducts")
        val excludedProducts: List<ExcludedProductsDto>? = null
)
