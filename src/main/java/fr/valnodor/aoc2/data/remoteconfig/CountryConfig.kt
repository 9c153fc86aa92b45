/*
 * Gson model of per-country remote configuration text: title, button labels, description, change
 * log and a Versions object.
 */
package fr.valnodor.aoc2.data.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * isObsolete has no SerializedName, so Gson fills it only from a key named exactly isObsolete;
 * being a var, it can be changed after parsing.
 */
data class CountryConfig(
        @SerializedName("versions")
        val versions: Versions?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("mainButtonLabel")
        val mainButtonLabel: String?,
        @SerializedName("secondaryButtonLabel")
        val secondaryButtonLabel: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("changeLog")
        val changeLog: List<String>?,
        var isObsolete: Boolean = false
)
