/*
 * Gson model for one JSON entry carrying a label, a hit count, a type and a value, all nullable.
 */
package fr.valnodor.aoc2.data.productslist.remote

import com.google.gson.annotations.SerializedName

data class Value (

	@SerializedName("hit_count") var hitCount : Int? = null,
	@SerializedName("label") var label : String? = null,
	@SerializedName("_type") var type : String? = null,
	@SerializedName("value") var value : String? = null
)
