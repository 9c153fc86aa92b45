/*
 * Product line of an order, Java-Serializable; only id must be given, and every other field
 * defaults to null.
 */
package fr.valnodor.aoc2.data.order.remote

import fr.valnodor.aoc2.data.basket.remote.CBrand

import java.io.Serializable

/**
 * With no SerializedName here, the property names are the JSON keys, so renaming one changes what
 * Gson reads.
 */
data class ProductOrder(
        val id: String,
        val productId: String? = null,
        val brand: CBrand? = null,
        val discountPercentage: Double? = null,
        val imageGroup: String? = null,
        val imageUrl: String? = null,
        val name: String? = null,
        val price: Double? = null,
        val quantity: Int? = null,
        val salesPrice: Double? = null,
        val valuePrice: Double? = null
): Serializable
