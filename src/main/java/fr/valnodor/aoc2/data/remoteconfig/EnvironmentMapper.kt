/*
 * Wraps a string-keyed map of EnvironmentData, read from JSON through a custom Gson deserializer.
 */
package fr.valnodor.aoc2.data.remoteconfig

import com.google.gson.annotations.JsonAdapter

import fr.valnodor.aoc2.utils.OriginSfccEnvironmentDeserializer

@JsonAdapter(OriginSfccEnvironmentDeserializer::class)
data class EnvironmentMapper(
	var environmentsMap: Map<String, EnvironmentData>
)
