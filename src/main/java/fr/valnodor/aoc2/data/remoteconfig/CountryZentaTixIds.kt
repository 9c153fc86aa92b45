/*
 * Gson model of four integer ids for a country: container, site, and separate Android and iOS
 * privacy ids.
 */
package fr.valnodor.aoc2.data.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Fields are Int?, so a missing key yields null rather than 0.
 */
data class CountryZentaTixIds(
        @SerializedName("container_id")
        val containerId: Int?,
        @SerializedName("privacy_id_android")
        val privacyIdAndroid: Int?,
        @SerializedName("privacy_id_IOS")
        val privacyIdIOS: Int?,
        @SerializedName("site_id")
        val siteId: Int?
)
