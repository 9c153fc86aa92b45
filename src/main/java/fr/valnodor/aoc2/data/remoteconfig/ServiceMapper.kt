/*
 * Gson model whose "services" object maps each key to ServiceData.
 */
package fr.valnodor.aoc2.data.remoteconfig

import com.google.gson.annotations.SerializedName

data class ServiceMapper(
    @SerializedName("services")
    var services: Map<String, ServiceData>
)
