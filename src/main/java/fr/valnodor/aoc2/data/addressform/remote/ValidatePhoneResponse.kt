/*
 * Reads phone details from the response's JSON key "1", null when absent.
 */
package fr.valnodor.aoc2.data.addressform.remote

import com.google.gson.annotations.SerializedName

data class ValidatePhoneResponse(


	@SerializedName("1") val validatePhoneDqeInfo: ValidatePhoneDQEInfo?
)
