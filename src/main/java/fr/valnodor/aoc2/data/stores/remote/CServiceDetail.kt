package fr.valnodor.aoc2.data.stores.remote

import com.google.gson.annotations.SerializedName

/**
 * Details of a store service: its title, picture and booking links.
 */
data class CServiceDetail(
    @SerializedName("serviceId") var serviceId: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("c_contentTitle") var cContentTitle: String? = null,
    @SerializedName("c_backgroundImageLarge") var cBackgroundImageLarge: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("bookable") var bookable: Boolean? = null,
    @SerializedName("bookingServicesUrl") var bookingServicesUrl: String? = null,
    @SerializedName("bookingServicesPopinUrl") var bookingServicesPopinUrl: String? = null
)
