/*
 * Optional prod and uat Url entries, both null by default; Gson builds it through
 * HybridCardinalUrlDeserializer, named in @JsonAdapter.
 */
package fr.valnodor.aoc2.data.remoteconfig

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.utils.HybridCardinalUrlDeserializer

@JsonAdapter(HybridCardinalUrlDeserializer::class)
data class TargetEnvironment(
    @SerializedName("prod")
    val prod: Url? = null,
    @SerializedName("uat")
    val uat: Url? = null
)
