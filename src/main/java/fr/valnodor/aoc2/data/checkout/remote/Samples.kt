/*
 * Gson model of sample results: a count and a list of hits.
 */
package fr.valnodor.aoc2.data.checkout.remote

import com.google.gson.annotations.SerializedName

data class Samples(

	@field:SerializedName("count")
	var count: Int?,

	@field:SerializedName("hits")
	var hits: List<Hit>?
)
