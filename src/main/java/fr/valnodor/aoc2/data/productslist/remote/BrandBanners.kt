/*
 * Holds a brand's image and logo strings, both null until set.
 */
package fr.valnodor.aoc2.data.productslist.remote

data class BrandBanners (

	var brandImage : String? = null,
	var brandLogo : String? = null
)
