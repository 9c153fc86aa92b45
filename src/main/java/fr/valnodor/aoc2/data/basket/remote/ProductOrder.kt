/*
 * Holds one ordered product's brand, image, name, quantity and price figures as an immutable
 * value.
 */
package fr.valnodor.aoc2.data.basket.remote

data class ProductOrder(
	val brand:CBrand,
	val discountPercentage: Double,
	val imageGroup: String,
	val imageUrl: String,
	val name: String,
	val price: Double,
	val quantity: Int,
	val salesPrice: Double,
	val valuePrice: Double
)
