/*
 * Groups a nullable image list under one view_type string, both read by Gson.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class ImagesList(
    @SerializedName(value = "images")
    var images: List<Image>?,

    @SerializedName(value = "view_type")
    var viewType: String?

)
