package fr.valnodor.aoc2.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import fr.valnodor.aoc2.data.remoteconfig.TargetEnvironment
import fr.valnodor.aoc2.data.remoteconfig.Url
import fr.valnodor.aoc2.servicecalls.MarketConfig
import java.lang.reflect.Type

/**
 * Deserializes a JSON object of hybrid cardinal urls keyed by country into the TargetEnvironment
 * ("prod" and "uat" urls) of the current market; null when the market has none.
 */
class HybridCardinalUrlDeserializer : JsonDeserializer<TargetEnvironment> {
    override fun deserialize(jsonElement: JsonElement, type: Type, context: JsonDeserializationContext): TargetEnvironment? {
        if (!jsonElement.isJsonObject)
            return null
        // A market entry that is not a JSON object also gives null.
        val countryUrls = jsonElement.asJsonObject.get(MarketConfig.market)?.takeIf { it.isJsonObject }?.asJsonObject
            ?: return null
        // A missing "prod" or "uat" key leaves that field null, since Gson deserializes a null
        // element to null.
        return TargetEnvironment(
            prod = context.deserialize(countryUrls.get("prod"), Url::class.java),
            uat = context.deserialize(countryUrls.get("uat"), Url::class.java)
        )
    }
}
