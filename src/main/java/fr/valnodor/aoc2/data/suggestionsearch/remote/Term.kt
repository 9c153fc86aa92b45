/*
 * Holds one suggested term mapped from JSON; all flags and the value are nullable and default to
 * null.
 */
package fr.valnodor.aoc2.data.suggestionsearch.remote

import com.google.gson.annotations.SerializedName

data class Term (
	@SerializedName("completed")
	var completed: Boolean? = null,
	@SerializedName("corrected")
	var corrected: Boolean? = null,
	@SerializedName("exact_match")
	var exactMatch: Boolean? = null,
	@SerializedName("_type")
	var type: String? = null,
	@SerializedName("value")
	var value: String? = null
)
