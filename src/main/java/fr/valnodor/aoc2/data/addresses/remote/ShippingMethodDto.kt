/*
 * Holds one shipping method read from JSON through Gson; only id is required, and every other
 * field may be absent and stay null.
 */
package fr.valnodor.aoc2.data.addresses.remote

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implements Serializable, so serializing an instance also serializes its excludedProducts list.
 */
data class ShippingMethodDto(
    @SerializedName("id") var id: String,
    @SerializedName("description") var description: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("price") var price: Double? = null,
    @SerializedName("currency") var currency: String? = null,
    @SerializedName("excludedProducts") var excludedProducts: List<ExcludedProductsDto>? = null,
    @SerializedName("groupId") var groupId: String? = null
) : Serializable
