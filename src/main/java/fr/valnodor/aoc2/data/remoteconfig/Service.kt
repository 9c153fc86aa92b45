package fr.valnodor.aoc2.data.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Data class for Service bound from the remote config JSON
 */
data class Service(
    @SerializedName("urlPattern")
    var urlPattern: String,
    @SerializedName("requiresJwtAuth")
    var requiresJwtAuth: Boolean?,
    @SerializedName("requiresSandboxId")
    var requiresSandboxId: Boolean?,
    @SerializedName("requiresLocale")
    var requiresLocale: Boolean?,
    @SerializedName("noLocaleSupport")
    var noLocaleSupport: Boolean?,
    @SerializedName("requiresTrailingSlash")
    var requiresTrailingSlash: Boolean?
)
