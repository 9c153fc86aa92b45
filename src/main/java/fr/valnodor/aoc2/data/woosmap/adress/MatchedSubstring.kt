/*
 * Gson model wrapping the matched spans under the "description" key.
 */
package fr.valnodor.aoc2.data.woosmap.adress

import com.google.gson.annotations.SerializedName

data class MatchedSubstring(
    @SerializedName("description" )
    var description: List<Description>?
)
