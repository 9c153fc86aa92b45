/*
 * Describes one review photo by name, uri and type, serialized by Gson under those same keys.
 */
package fr.valnodor.aoc2.data.productsdetails.local

import com.google.gson.annotations.SerializedName

data class RNReviewPhotoData(
    @SerializedName("name")
    var name: String?,
    @SerializedName("uri")
    var uri: String?,
    @SerializedName("type")
    var type:String?
)
