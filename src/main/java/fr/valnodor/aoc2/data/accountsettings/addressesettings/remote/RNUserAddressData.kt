package fr.valnodor.aoc2.data.accountsettings.addressesettings.remote

import com.google.gson.annotations.SerializedName

/**
 * Params of the address form and loyalty sign-up screens: where they are opened from, and the
 * address as a JSON string.
 */
data class RNUserAddressData(
    @SerializedName("scope") var scope: String? = null,
    @SerializedName("address") var address: String? = null
)
