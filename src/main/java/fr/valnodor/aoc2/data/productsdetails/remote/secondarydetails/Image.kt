/*
 * Carries one image's alt text, links and title, filled by Gson from the JSON keys named in
 * @SerializedName.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails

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
