package fr.valnodor.aoc2.data.newstores.local

import com.google.gson.annotations.SerializedName

/**
 * Customer data handed to the booking page.
 */
data class ClientData(
    @SerializedName("email") var email: String?,
    @SerializedName("firstName") var firstName: String?,
    @SerializedName("lastName") var lastName: String?,
    @SerializedName("vip") var vip: String?
)
