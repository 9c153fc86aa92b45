/*
 * Pairs a product id with its image URL.
 */
package fr.valnodor.aoc2.ui.newcheckout.model

data class ExcludedProducts(val id: String, val imageUrl: String)
