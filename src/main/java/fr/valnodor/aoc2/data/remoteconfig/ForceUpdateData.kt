/*
 * Wraps a per-country config that a custom Gson deserializer fills.
 */
package fr.valnodor.aoc2.data.remoteconfig

import com.google.gson.annotations.JsonAdapter

import fr.valnodor.aoc2.utils.ForceUpdateDataDeserializer

@JsonAdapter(ForceUpdateDataDeserializer::class)
data class ForceUpdateData(
	var countryMap: CountryConfig
)
