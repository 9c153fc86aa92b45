/*
 * Mirrors CImageGroup's shape: a nullable Image list plus the view_type label, both Gson-mapped.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails

import com.google.gson.annotations.SerializedName

data class CDefaultVariantImageGroup (
    @SerializedName("images")
    var images: List<Image>?,
    @SerializedName("view_type")
    var viewType: String?
)
