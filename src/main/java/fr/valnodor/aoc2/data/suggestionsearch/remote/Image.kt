/*
 * Holds one image's JSON fields, read by Gson through their serialized keys; each stays null when
 * its key is missing.
 */
package fr.valnodor.aoc2.data.suggestionsearch.remote

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("alt")
    var alt: String? = null,
    @SerializedName("dis_base_link")
    var disBaseLink: String? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("title")
    var title: String? = null
)
