/*
 * Gson reads one prediction into this class, mapping snake_case JSON keys such as admin_0 and
 * public_id to camelCase properties. Every field is nullable, so any of them may be absent.
 * Localities reads type and description to build suggestions.
 */
package fr.valnodor.aoc2.data.woosmap.locality

import com.google.gson.annotations.SerializedName

data class Locality(
    @SerializedName("admin_0")
    var admin0: String?,
    @SerializedName("admin_1")
    var admin1: String?,
    @SerializedName("admin_2")
    var admin2: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("location")
    var location: Location?,
    @SerializedName("matched_substrings")
    var matchedSubstrings: MatchedSubstrings?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("postal_codes")
    var postalCodes: List<String>?,
    @SerializedName("public_id")
    var publicId: String?,
    @SerializedName("type")
    var type: String?,
    @SerializedName("viewpoint")
    var viewpoint: Viewpoint?
)
