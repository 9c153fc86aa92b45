/*
 * Gson deserializer for an object that maps environment names to environment data. A JSON null
 * yields null. A JSON object is read as a map of names to EnvironmentData and wrapped in an
 * EnvironmentMapper. Any other JSON shape throws MalformedJsonException.
 */
package fr.valnodor.aoc2.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.MalformedJsonException
import fr.valnodor.aoc2.data.remoteconfig.EnvironmentData
import fr.valnodor.aoc2.data.remoteconfig.EnvironmentMapper
import java.lang.reflect.Type

/**
 * Deserializes a JSON object of environments into an EnvironmentMapper
 */
class OriginSfccEnvironmentDeserializer : JsonDeserializer<EnvironmentMapper> {
    override fun deserialize(jsonElement: JsonElement, type: Type, context: JsonDeserializationContext): EnvironmentMapper? {
        if (jsonElement.isJsonNull)
            return null

        val map: Map<String, EnvironmentData>
        if (jsonElement.isJsonObject) {
            // An anonymous TypeToken subclass keeps the generic map type at runtime, which erasure
            // would otherwise lose.
            val mapType = object : TypeToken<Map<String, EnvironmentData>>() {

            }.type
            // The context applies Gson's registered adapters to each EnvironmentData value.
            map = context.deserialize(jsonElement, mapType)
        } else {
            throw MalformedJsonException("Cannot parse: $jsonElement")
        }
        return EnvironmentMapper(map)
    }
}
