/*
 * Holds one suggested phrase from JSON with an exact-match flag and its _type tag, all nullable.
 */
package fr.valnodor.aoc2.data.suggestionsearch.remote

import com.google.gson.annotations.SerializedName

data class SuggestedPhrase(
    @SerializedName("exact_match")
    var exactMatch: Boolean? = null,
    @SerializedName("phrase")
    var phrase: String? = null,
    @SerializedName("_type")
    var type: String? = null
)
