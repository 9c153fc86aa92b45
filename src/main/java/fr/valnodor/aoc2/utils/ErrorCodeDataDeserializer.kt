/*
 * Maps an error code held in a JSON value onto ErrorReference for Gson. A JSON null yields null.
 * Any primitive is read as a string and matched against the listed codes. Objects and arrays throw
 * MalformedJsonException.
 */
package fr.valnodor.aoc2.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.stream.MalformedJsonException
import fr.valnodor.aoc2.data.network.soda.models.ErrorReference
import java.lang.reflect.Type

class ErrorCodeDataDeserializer : JsonDeserializer<ErrorReference> {
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): ErrorReference? =
        if (jsonElement.isJsonNull) {
            null
        } else if (jsonElement.isJsonPrimitive) {
            // A numeric primitive is read through asString, so 5 becomes "5", matches nothing and
            // gives UNKNOWN_ERROR, as does any unlisted string.
            when (jsonElement.asString) {
                "C-0" -> ErrorReference.INVALID_JWT
                "C-1" -> ErrorReference.C_1
                "C-2" -> ErrorReference.C_2
                "C-3" -> ErrorReference.C_3
                "C-5" -> ErrorReference.PARES_NOT_FOUND
                "C-6" -> ErrorReference.INVALID_REASON_CODE
                "C-7" -> ErrorReference.ADDRESS_ID_ALREADY_IN_USE
                "C-10" -> ErrorReference.PAYMENT_INSTRUMENT_ID_NOT_FOUND
                "G-2" -> ErrorReference.MAX_ADDRESS_COUNT_REACHED
                "G-3" -> ErrorReference.TECHNICAL_PROBLEM
                else -> ErrorReference.UNKNOWN_ERROR
            }
        } else throw MalformedJsonException("Cannot parse: $jsonElement")
}
