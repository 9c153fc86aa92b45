package fr.valnodor.aoc2.data.accountsettings.addressesettings.remote

import com.google.gson.annotations.SerializedName

/**
 * An area of a Middle East city; the selected one goes back to React Native as {"area": label}.
 */
data class AddressArea(
    @SerializedName("area") var label: String?
)
