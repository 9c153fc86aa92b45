/*
 * Gson wrapper whose "c_samples" key holds the Samples. The other keys carry response metadata,
 * and every field may be null.
 */
package fr.valnodor.aoc2.data.checkout.remote

import com.google.gson.annotations.SerializedName

data class SamplesResponse(

	@field:SerializedName("c_samples")
	var samples: Samples?,

	@field:SerializedName("key_property")
	var keyProperty: String?,

	@field:SerializedName("object_type")
	var objectType: String?,

	@field:SerializedName("_type")
	var type: String?,

	@field:SerializedName("_v")
	var v: String?
)
