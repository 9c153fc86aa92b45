package fr.valnodor.aoc2.data.accountsettings.addressesettings.remote

import com.google.gson.annotations.SerializedName

/**
 * A page of the customer's address book.
 */
data class UserAddresses(
    @SerializedName("count") var count: Int?,
    @SerializedName("total") var total: Int?,
    @SerializedName("data") var data: List<RNUserAddress>?
) {
    /**
     * The address marked as the contact address, or null.
     */
    val contactAddress: RNUserAddress?
        get() = data?.firstOrNull { it.cIsContactAddress == true }
}
