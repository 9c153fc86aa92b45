/*
 * Gson model of one environment's remote settings, with each JSON key given by its SerializedName
 * annotation.
 */
package fr.valnodor.aoc2.data.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Host, country and locale fields are mutable and non-null, while the access flag and maintenance
 * message are optional.
 */
data class EnvironmentData(
	@SerializedName("isAccessRestricted")
	val isAccessRestricted: Boolean? = false,
	@SerializedName("maintenanceModeMessage")
	val maintenanceModeMessage: String? = null,
	@SerializedName("APG_HOST")
	var apigeeHost: String,
	@SerializedName("SANDBOX_COUNTRY_CODE")
	var sandboxCountryCode: String,
	@SerializedName("SERVICE_HOST_PATTERN")
	var serviceHostPattern: String,
	@SerializedName("SFCC_LOCALE")
	var sfccLocale: String
)
