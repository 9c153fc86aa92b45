/*
 * Status part of a hub reply: a numeric code and label.
 */
package fr.valnodor.aoc2.data.account.register.withcard.remote

import com.google.gson.annotations.SerializedName

data class HubReturn(
    @SerializedName("Code") var code: Int?,
    @SerializedName("Label") var label: String?
)
