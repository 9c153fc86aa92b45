/*
 * Describes one image read by Gson as alt text, a title and two link strings, with every field
 * nullable and mutable.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class Image  (

    @SerializedName(value = "alt")
    var alt: String?,

    @SerializedName(value = "dis_base_link")
    var disBaseLink: String?,

    @SerializedName(value = "link")
    var link: String?,

    @SerializedName(value = "title")
    var title: String?

)
