/*
 * Turns a JSON value into a PreferredBrand for Gson. JSON null and any primitive give null, and
 * any other element such as an array throws MalformedJsonException. For an object, each field is
 * read by key: a JSON null becomes null for strings and false for the two booleans. The result is
 * built only after every field is read, so the id check decides it last.
 */
package fr.valnodor.aoc2.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.stream.MalformedJsonException
import fr.valnodor.aoc2.data.myOffers.remote.PreferredBrand
import java.lang.reflect.Type

internal class PreferredBrandDeserializer : JsonDeserializer<PreferredBrand> {

    /**
     * Returns nullable so that a brand with no usable id is dropped rather than built half-filled.
     * The type and context arguments are never consulted.
     */
    override fun deserialize(jsonElement: JsonElement, type: Type, context: JsonDeserializationContext): PreferredBrand? {
        when (jsonElement) {
            is JsonNull -> {
                return null
            }
            is JsonPrimitive -> {
                return null
            }
            is JsonObject -> {
                // A JSON null here becomes false rather than null, since the constructor takes a
                // plain boolean. Any non-null value must be a primitive that Gson can read as a
                // boolean.
                val displayLoyaltyProgramLogo = if (jsonElement["displayLoyaltyProgramLogo"].isJsonNull) false else jsonElement["displayLoyaltyProgramLogo"].asJsonPrimitive.asBoolean
                val id = if (jsonElement["id"].isJsonNull) null else jsonElement["id"].asJsonPrimitive.asString
                val loyaltyProgramLogo = if (jsonElement["loyaltyProgramLogo"].isJsonNull) null else jsonElement["loyaltyProgramLogo"].asJsonPrimitive.asString
                val nextPossibleUpdateDate = if (jsonElement["nextPossibleUpdateDate"].isJsonNull) null else jsonElement["nextPossibleUpdateDate"].asJsonPrimitive.asString
                val preferredBrandId = if (jsonElement["preferredBrandId"].isJsonNull) null else jsonElement["preferredBrandId"].asJsonPrimitive.asString
                val preferredBrandName = if (jsonElement["preferredBrandName"].isJsonNull) null else jsonElement["preferredBrandName"].asJsonPrimitive.asString
                val promotionDescription = if (jsonElement["promotionDescription"].isJsonNull) null else jsonElement["promotionDescription"].asJsonPrimitive.asString
                val promotionImage = if (jsonElement["promotionImage"].isJsonNull) null else jsonElement["promotionImage"].asJsonPrimitive.asString
                val promotionLegals = if (jsonElement["promotionLegals"].isJsonNull) null else jsonElement["promotionLegals"].asJsonPrimitive.asString
                val promotionName = if (jsonElement["promotionName"].isJsonNull) null else jsonElement["promotionName"].asJsonPrimitive.asString
                val promotionOfferType = if (jsonElement["promotionOfferType"].isJsonNull) null else jsonElement["promotionOfferType"].asJsonPrimitive.asString
                val promotionTitle = if (jsonElement["promotionTitle"].isJsonNull) null else jsonElement["promotionTitle"].asJsonPrimitive.asString
                // Unlike the keys above, this one is read with safe calls, so both an absent key
                // and a JSON null give false. For example, an object with no "isApplied" yields
                // isApplied = false.
                val isApplied = jsonElement["isApplied"]?.takeUnless { it.isJsonNull }?.asJsonPrimitive?.asBoolean ?: false

                // The id is the only field that gates creation: {"id": null, "promotionName": "x"}
                // yields null even though another field has a value.
                return when (id) {
                    null -> null
                    else -> PreferredBrand(
                        id = id,
                        loyaltyProgramLogo = loyaltyProgramLogo,
                        nextPossibleUpdateDate = nextPossibleUpdateDate,
                        preferredBrandId = preferredBrandId,
                        preferredBrandName = preferredBrandName,
                        promotionDescription = promotionDescription,
                        promotionImage = promotionImage,
                        promotionLegals = promotionLegals,
                        promotionName = promotionName,
                        promotionOfferType = promotionOfferType,
                        promotionTitle = promotionTitle,
                        isApplied = isApplied,
                        displayLoyaltyProgramLogo = displayLoyaltyProgramLogo,
                    )
                }
            }
            else -> throw MalformedJsonException("Cannot parse: $jsonElement")
        }
    }
}
