/*
 * Gson-mapped header whose only content is the nested LastUpdate object.
 */
package fr.valnodor.aoc2.data.configuration.remote

import com.google.gson.annotations.SerializedName

data class Header(
    @SerializedName("LastUpdate")
    var lastUpdate: LastUpdate? = null
)
