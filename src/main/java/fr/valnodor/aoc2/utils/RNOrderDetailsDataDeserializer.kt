/*
 * Reads order details for Gson from either a bare primitive or an object. A primitive's string
 * fills both type and orderId, while an object must supply "type" and "id" as primitives. JSON
 * null gives null, and any other element, such as an array, throws MalformedJsonException.
 */
package fr.valnodor.aoc2.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.stream.MalformedJsonException
import fr.valnodor.aoc2.data.purchaseHistory.remote.RNOrderDetailsData
import java.lang.reflect.Type

internal class RNOrderDetailsDataDeserializer : JsonDeserializer<RNOrderDetailsData> {

    override fun deserialize(jsonElement: JsonElement, type: Type, context: JsonDeserializationContext): RNOrderDetailsData? {
        when (jsonElement) {
            is JsonNull -> {
                return null
            }
            is JsonPrimitive -> {
                // Example: the value "1234" yields type = "1234" and orderId = "1234", so the two
                // fields are identical in this form.
                val value = jsonElement.asJsonPrimitive.asString
                return RNOrderDetailsData(
                    type = value,
                    orderId = value
                )
            }
            is JsonObject -> {
                val type = jsonElement.getAsJsonPrimitive("type").asString
                val id = jsonElement.getAsJsonPrimitive("id").asString
                return RNOrderDetailsData(
                    type = type,
                    orderId = id
                )
            }
            else -> throw MalformedJsonException("Cannot parse: $jsonElement")
        }
    }
}
