/*
 * Gson fills two optional view type strings and an optional list of view type strings from JSON.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class ViewType(
        @SerializedName("scalableViewType") var scalableViewType: String? = null,
        @SerializedName("scalableViewTypeShadow") var scalableViewTypeShadow: String? = null,
        @SerializedName("viewType") var viewType: List<String>? = null
)
