/*
 * Holds a product id and an optional origin; both properties can be reassigned.
 */
package fr.valnodor.aoc2.ui.productdetails

data class ProductDetailsInfo(var productId: String, var origin: String?)
