/*
 * One Gson-mapped config entry; absent JSON properties leave its fields null.
 */
package fr.valnodor.aoc2.data.configuration.remote

import com.google.gson.annotations.SerializedName

/**
 * ConfigResponse.getLocaleData matches a locale against the text of version before its first '-'.
 */
data class DataResponse(
    @SerializedName("Application")
    var application: String? = null,
    @SerializedName("Header")
    var header: Header? = null,
    @SerializedName("Keys")
    var keys: List<Key>? = null,
    @SerializedName("Version")
    var version: String? = null
)
