package fr.valnodor.aoc2.data.account.authentication.remote

import com.google.gson.annotations.SerializedName

/**
 * Body of the registration request: the customer profile and its password.
 */
data class RNUserData(
    @SerializedName("customer") var customer: RNCustomerData,
    @SerializedName("password") var password: String
)
