package fr.valnodor.aoc2.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import fr.valnodor.aoc2.data.remoteconfig.CountryConfig
import fr.valnodor.aoc2.data.remoteconfig.ForceUpdateData
import fr.valnodor.aoc2.servicecalls.MarketConfig
import java.lang.reflect.Type

/**
 * Deserializes a JSON object of force update configs keyed by country into the ForceUpdateData
 * of the current market; null when the market has none.
 */
class ForceUpdateDataDeserializer : JsonDeserializer<ForceUpdateData> {
    override fun deserialize(jsonElement: JsonElement, type: Type, context: JsonDeserializationContext): ForceUpdateData? {
        // An array or primitive element gives null rather than an exception.
        if (!jsonElement.isJsonObject)
            return null
        // MarketConfig.market is read at each parse, so the market current at parse time is used,
        // not the one current when Gson was built.
        val countryConfig = jsonElement.asJsonObject.get(MarketConfig.market) ?: return null
        return ForceUpdateData(context.deserialize(countryConfig, CountryConfig::class.java))
    }
}
