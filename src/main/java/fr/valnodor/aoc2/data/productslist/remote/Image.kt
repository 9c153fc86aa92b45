/*
 * One JSON image entry; its nullable fields have no defaults, so building one in code needs all
 * four.
 */
package fr.valnodor.aoc2.data.productslist.remote

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("alt") var alt: String?,
    @SerializedName("dis_base_link") var disBaseLink: String?,
    @SerializedName("link") var link: String?,
    @SerializedName("title") var title: String?
)
