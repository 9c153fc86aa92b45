package fr.valnodor.aoc2.data.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Data class for Service data bound from the remote config JSON
 */
data class ServiceData(
    @SerializedName("host")
    var host: String?,
    @SerializedName("service")
    var service: Service?,
    @SerializedName("version")
    var version: String?
)
