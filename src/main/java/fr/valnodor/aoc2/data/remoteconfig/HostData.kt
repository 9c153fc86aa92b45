package fr.valnodor.aoc2.data.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Data class for Host bound from the remote config JSON
 */
data class HostData(
    @SerializedName("apiKey")
    var apiKey: String,
    @SerializedName("sodaApiKey")
    var sodaApiKey: String? = null,
    @SerializedName("url")
    var url: String
)
