package fr.valnodor.aoc2.data.accountsettings.addressesettings.remote

import com.google.gson.annotations.SerializedName

/**
 * An edited address and the id it had before the edit.
 */
data class RNEditUserAddress(
    @SerializedName("oldAddressId") var oldAddressId: String?,
    @SerializedName("address") var address: RNUserAddress?
)
