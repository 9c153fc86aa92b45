/*
 * Describes one product image with alt text, title and two links, each read by Gson from its
 * annotated key.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.maindetails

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
