/*
 * Has the same four JSON keys as Image, but is a separate type, so CImageGroup lists cannot hold
 * Image values.
 */
package fr.valnodor.aoc2.data.productsetlook.remote

import com.google.gson.annotations.SerializedName

data class ImageX(
    @SerializedName("alt")
    var alt: String?,
    @SerializedName("dis_base_link")
    var disBaseLink: String?,
    @SerializedName("link")
    var link: String?,
    @SerializedName("title")
    var title: String?
)
