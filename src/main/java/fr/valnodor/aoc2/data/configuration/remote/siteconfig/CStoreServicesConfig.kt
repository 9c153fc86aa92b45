/*
 * Gson model of one store service: an id and a nullable bookable flag.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class CStoreServicesConfig(
    @SerializedName("bookable")
    var bookable: Boolean? = null,
    @SerializedName("id")
    var id: String? = null
)
