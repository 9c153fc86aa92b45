/*
 * Wraps Data with the non-null isPermanentCard flag, which Gson maps to the key register.
 */
package fr.valnodor.aoc2.data.checkout.localparams

import com.google.gson.annotations.SerializedName

data class UserInputCreditCardData(
    @SerializedName("data")
    var data: Data?,
    @SerializedName("register")
    var isPermanentCard: Boolean
)
