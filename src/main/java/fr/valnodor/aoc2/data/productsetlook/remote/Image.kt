/*
 * Carries one image's alt text, title and two link strings, with dis_base_link read into
 * disBaseLink.
 */
package fr.valnodor.aoc2.data.productsetlook.remote

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("alt")
    var alt: String?,
    @SerializedName("dis_base_link")
    var disBaseLink: String?,
    @SerializedName("link")
    var link: String?,
    @SerializedName("title")
    var title: String?
)
