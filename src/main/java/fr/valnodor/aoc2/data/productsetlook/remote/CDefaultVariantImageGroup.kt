/*
 * Holds one Gson-read image group: a view_type string and its Image list, any of which may be
 * null.
 */
package fr.valnodor.aoc2.data.productsetlook.remote

import com.google.gson.annotations.SerializedName

data class CDefaultVariantImageGroup(
    @SerializedName("images")
    var images: List<Image?>?,
    @SerializedName("view_type")
    var viewType: String?
)
