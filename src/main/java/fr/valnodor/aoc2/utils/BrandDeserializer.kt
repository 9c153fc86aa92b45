/*
 * Gson deserializer that turns a brand into a CBrand whether the JSON holds null, a bare string,
 * or an object. A string fills both id and name. An object maps its "id" and "name" fields, and a
 * missing or JSON-null field becomes null. Any other shape, such as an array, is rejected with an
 * exception.
 */
package fr.valnodor.aoc2.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.stream.MalformedJsonException

import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CBrand

import java.lang.reflect.Type

// If brand is just text we deserialize json value (primitive) to CBrand
class BrandDeserializer : JsonDeserializer<CBrand?> {
    override fun deserialize(jsonElement: JsonElement, type: Type, context: JsonDeserializationContext): CBrand? {
        return when {
            jsonElement.isJsonNull -> {
                null
            }
            jsonElement.isJsonPrimitive -> {
                val brandText = jsonElement.asJsonPrimitive.asString
                CBrand(brandText, brandText)
            }
            jsonElement.isJsonObject -> {
                // if json object we build the brand from its id and name fields
                CBrand(
                    id = if (jsonElement.asJsonObject["id"]?.isJsonNull != false) null else jsonElement.asJsonObject.getAsJsonPrimitive("id").asString,
                    name = if (jsonElement.asJsonObject["name"]?.isJsonNull != false) null else jsonElement.asJsonObject.getAsJsonPrimitive("name").asString
                )
            }
            else -> {
                // MalformedJsonException is an IOException, and Kotlin lets it propagate without a
                // throws clause.
                throw MalformedJsonException("Cannot parse: $jsonElement")
            }
        }
    }
}
