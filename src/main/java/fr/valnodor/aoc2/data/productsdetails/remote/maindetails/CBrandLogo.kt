/*
 * Gson fills the nullable thumbnail from a brand logo JSON's "thumbnail" key.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.maindetails

import com.google.gson.annotations.SerializedName

data class CBrandLogo(
        @SerializedName("thumbnail")
        var thumbnail: String?
)
