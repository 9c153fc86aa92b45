/*
 * Gson model of an image record. Each property is nullable, so a JSON key that is absent leaves
 * its property null.
 */
package fr.valnodor.aoc2.data.checkout.remote

import com.google.gson.annotations.SerializedName

data class Image(

	@field:SerializedName("abs_url")
	var absUrl: String?,

	@field:SerializedName("alt")
	var alt: String?,

	@field:SerializedName("dis_base_url")
	var disBaseUrl: String?,

	@field:SerializedName("title")
	var title: String?,

	@field:SerializedName("_type")
	var type: String?
)
