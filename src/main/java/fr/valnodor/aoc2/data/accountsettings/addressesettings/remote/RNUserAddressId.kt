/*
 * Gson body that carries a single address id under the key "addressId".
 */
package fr.valnodor.aoc2.data.accountsettings.addressesettings.remote

import com.google.gson.annotations.SerializedName

data class RNUserAddressId(
    @SerializedName("addressId") var addressId: String?
)
