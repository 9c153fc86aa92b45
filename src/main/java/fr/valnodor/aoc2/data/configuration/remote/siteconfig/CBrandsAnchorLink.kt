/*
 * Gson-bound holder for a named link with a status flag and an untyped brands list; absent keys
 * stay null.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class CBrandsAnchorLink(
    @SerializedName("brands")
    var brands: List<Any?>? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("status")
    var status: Boolean? = null
)
