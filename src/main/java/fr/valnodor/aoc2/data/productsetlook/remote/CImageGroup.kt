/*
 * Holds a view_type and its ImageX list, parsed by Gson; all nullable.
 */
package fr.valnodor.aoc2.data.productsetlook.remote

import com.google.gson.annotations.SerializedName

data class CImageGroup(
    @SerializedName("images")
    var images: List<ImageX?>?,
    @SerializedName("view_type")
    var viewType: String?
)
