/*
 * Groups the matched spans for the admin_1, description and name texts, and each list may be null.
 */
package fr.valnodor.aoc2.data.woosmap.locality

import com.google.gson.annotations.SerializedName

data class MatchedSubstrings(
    @SerializedName("admin_1")
    var admin1: List<Admin1>?,
    @SerializedName("description")
    var description: List<Description>?,
    @SerializedName("name")
    var name: List<Name>?
)
