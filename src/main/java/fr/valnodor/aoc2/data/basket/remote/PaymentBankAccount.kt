/*
 * Bank account details mapped by Gson, where every field is a nullable string defaulting to null,
 * so absent JSON keys stay null.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName repeats its property name, so renaming a property keeps its JSON key
 * unchanged.
 */
data class PaymentBankAccount constructor(

    @SerializedName("drivers_license_last_digits")
    val drivers_license_last_digits: String? = null,

    @SerializedName("drivers_license_state_code")
    val drivers_license_state_code: String? = null,

    @SerializedName("holder")
    val holder: String? = null,

    @SerializedName("masked_drivers_license")
    val masked_drivers_license: String? = null,

    @SerializedName("masked_number")
    val masked_number: String? = null,

    @SerializedName("number_last_digits")
    val number_last_digits: String? = null
)
