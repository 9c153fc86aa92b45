/*
 * Carries one phone-number check read from JSON: the original and normalized number, operator
 * data, porting, type and an error code.
 */
package fr.valnodor.aoc2.data.addressform.remote

import com.google.gson.annotations.SerializedName

/**
 * IdError alone is parsed as an Int, so a non-numeric value there fails the parse.
 */
data class ValidatePhoneDQEInfo(
	@SerializedName("TelOrigine") val telOrigine: String?,
	@SerializedName("Geolocation") val geolocation: String?,
	@SerializedName("Tel") val tel: String?,
	@SerializedName("Ported") val ported: String?,
	@SerializedName("Operator") val operator: String?,
	@SerializedName("IdError") val idError: Int?,
	@SerializedName("OldOperator") val oldOperator: String?,
	@SerializedName("Type") val type: String?
)
