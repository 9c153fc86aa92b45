/*
 * Gson model naming a next screen, with its params kept as one raw string.
 */
package fr.valnodor.aoc2.data.profile

import com.google.gson.annotations.SerializedName

data class NextScreenData (

	@SerializedName("name") var name : String? = null,
	@SerializedName("params") var params : String? = null

)
