/*
 * Groups images under a type and view type; Gson fills each field from its annotated key.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.maindetails

import com.google.gson.annotations.SerializedName

data class ImageGroup(
    @SerializedName("images")
    var images: List<Image>?,
    @SerializedName("_type")
    var type: String?,
    @SerializedName("view_type")
    var viewType: String?
)
