/*
 * Holds Multibanco payment details read by Gson from capitalized JSON keys, with amount and
 * expiration date kept as unparsed strings.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class MultibancoDetails(
        @SerializedName("Entity") val entity: String?,
        @SerializedName("Reference") val reference: String? = null,
        @SerializedName("Amount") val amount: String? = null,
        @SerializedName("ExpirationDate") val expirationDate: String? = null
)
