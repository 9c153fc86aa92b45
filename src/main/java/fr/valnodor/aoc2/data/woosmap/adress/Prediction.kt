/*
 * Gson model of one address suggestion. Only description must be passed; the other fields default
 * to null when built in code.
 */
package fr.valnodor.aoc2.data.woosmap.adress

import com.google.gson.annotations.SerializedName

data class Prediction(
    @SerializedName("description")
    var description: String?,
    @SerializedName("matched_substring")
    var matchedSubstring: MatchedSubstring? = null,
    @SerializedName("public_id")
    var publicId: String? = null,
    @SerializedName("type")
    var type: String? = null
)
