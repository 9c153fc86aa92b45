/*
 * Gson payload pairing nullable loyalty info with a loyalty card number under matching JSON keys.
 */
package fr.valnodor.aoc2.data.account.authentication.remote

import com.google.gson.annotations.SerializedName

data class RNCardRegister @JvmOverloads constructor(
    @SerializedName("loyaltyInfo")
    var loyaltyInfo: String?,
    @SerializedName("loyaltyCardNumber")
    var loyaltyCardNumber: String?
) {
}
