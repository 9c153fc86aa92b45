/*
 * Gson-mapped image group: a nullable list of Image entries, labelled by the JSON view_type.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails

import com.google.gson.annotations.SerializedName

data class CImageGroup (
    @SerializedName("images")
    var images: List<Image>?,
    @SerializedName("view_type")
    var viewType: String?
)
