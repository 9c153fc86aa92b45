/*
 * Groups Image entries with a view_type string from JSON; the list itself may be null.
 */
package fr.valnodor.aoc2.data.productslist.remote

import com.google.gson.annotations.SerializedName

data class ImagesList (

        @SerializedName("images")
        var images: List<Image>?,

        @SerializedName("view_type")
        var viewType: String?

)
