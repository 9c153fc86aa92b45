/*
 * Gson maps the JSON key paymentInstrumentId to one card's nullable identifier.
 */
package fr.valnodor.aoc2.data.accountsettings.creditCardsSettings

import com.google.gson.annotations.SerializedName

data class RNCreditCard(
    @SerializedName("paymentInstrumentId")
    var paymentInstrumentId: String?
)
