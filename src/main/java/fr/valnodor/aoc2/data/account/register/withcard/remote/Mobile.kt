/*
 * Gson wrapper holding one phone number under the MobileNumber key.
 */
package fr.valnodor.aoc2.data.account.register.withcard.remote

import com.google.gson.annotations.SerializedName

data class Mobile(
    @SerializedName("MobileNumber") var mobileNumber: String?
)
