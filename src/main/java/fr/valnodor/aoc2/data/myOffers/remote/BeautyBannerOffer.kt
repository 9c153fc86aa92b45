/*
 * Gson model of a banner offer whose fields are all nullable mutable strings defaulting to null,
 * so a key missing from the JSON stays null; because every parameter has a default, Kotlin also
 * generates a no-argument constructor. FullOffersData treats a null id as no banner and leaves it
 * out of its list.
 */
package fr.valnodor.aoc2.data.myOffers.remote

import com.google.gson.annotations.SerializedName

data class BeautyBannerOffer (
    @SerializedName("id"                     ) var id                    : String? = null,
    @SerializedName("_v"                     ) var sfccVersion           : String? = null,
    @SerializedName("_type"                  ) var type                  : String? = null,
    @SerializedName("name"                   ) var name                  : String? = null,
    @SerializedName("c_backgroundImageLarge" ) var cBackgroundImageLarge : String? = null,
    @SerializedName("c_backgroundImageMedium") var cBackgroundImageMedium: String? = null,
    @SerializedName("c_backgroundImageSmall" ) var cBackgroundImageSmall : String? = null,
    @SerializedName("c_body"                 ) var cBody                 : String? = null,
    @SerializedName("c_ctaButton"            ) var cCtaButton            : String? = null,
    @SerializedName("c_ctaURL"               ) var cCtaURL               : String? = null
)
