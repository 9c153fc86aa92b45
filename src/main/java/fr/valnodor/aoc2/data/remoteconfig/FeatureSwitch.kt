/*
 * Remote rules for one feature switch, parsed by Gson.
 */
package fr.valnodor.aoc2.data.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * A null country or excluded-version list makes FeatureSwitchManager report the switch as off.
 */
data class FeatureSwitch(
	@SerializedName("androidActivatedCountries")
	val activatedCountries: List<String>?,
	@SerializedName("androidExcludedVersions")
	val excludedVersions: List<String>?,
	@SerializedName("androidMinVersion")
	val minVersion: String?
)
