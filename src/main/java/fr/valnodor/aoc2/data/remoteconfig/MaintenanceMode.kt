package fr.valnodor.aoc2.data.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Data class for the maintenance mode bound from the remote config JSON
 */
data class MaintenanceMode(
    @SerializedName("isAccessRestricted")
    val isAccessRestricted: Boolean?,
    @SerializedName("maintenanceModeMessage")
    val maintenanceModeMessage: String?
)
