/*
 * Gson fills this from a brand space JSON object: background images in three sizes, body, title,
 * application image and logo, id and name.
 */
package fr.valnodor.aoc2.data.suggestionsearch.remote

import com.google.gson.annotations.SerializedName

/**
 * description is typed Any?, so Gson returns whatever JSON shape arrives, such as a String, Double
 * or map.
 */
data class CBrandSpace(
    @SerializedName("c_backgroundImageLarge")
    var cBackgroundImageLarge: String? = null,
    @SerializedName("c_backgroundImageMedium")
    var cBackgroundImageMedium: String? = null,
    @SerializedName("c_backgroundImageSmall")
    var cBackgroundImageSmall: String? = null,
    @SerializedName("c_body")
    var cBody: String? = null,
    @SerializedName("c_brandApplicationImage")
    var cBrandApplicationImage: String? = null,
    @SerializedName("c_brandApplicationLogo")
    var cBrandApplicationLogo: String? = null,
    @SerializedName("c_contentTitle")
    var cContentTitle: String? = null,
    @SerializedName("description")
    var description: Any? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null
)
