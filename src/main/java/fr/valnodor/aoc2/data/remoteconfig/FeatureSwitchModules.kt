/*
 * Gson model grouping feature switches by module, each map keyed by switch name.
 */
package fr.valnodor.aoc2.data.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * FeatureSwitchManager skips a null home or checkout map but resets One App to France when its map
 * is null.
 */
data class FeatureSwitchModules(
	@SerializedName("HomeModules")
	val homepageModules: Map<String, FeatureSwitch>?,
	@SerializedName("CheckoutModules")
	val checkoutModules: Map<String, FeatureSwitch>?,
	@SerializedName("OneAppSwitchModule")
	val oneAppModules: Map<String, FeatureSwitch>?
)
