/*
 * Models a payment card read from JSON by Gson, with every field nullable and defaulting to null.
 * Secondary constructors call the all-null primary constructor and then set only selected var
 * fields, so anything they skip stays null.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName
import com.torrarel.paymentsdk.models.SDKResponse

/**
 * Declared open rather than data, so it has no generated equals, hashCode or copy.
 */
open class PaymentCard constructor(

    @SerializedName("card_type")
    var card_type: String? = null,

    @SerializedName("credit_card_expired")
    val credit_card_expired: Boolean? = null,

    @SerializedName("credit_card_token")
    var credit_card_token: String? = null,

    @SerializedName("expiration_month")
    var expiration_month: Int? = null,

    @SerializedName("expiration_year")
    var expiration_year: Int? = null,

    @SerializedName("holder")
    val holder: String? = null,

    @SerializedName("issue_number")
    val issue_number: String? = null,

    @SerializedName("masked_number")
    val masked_number: String? = null,

    @SerializedName("number")
    var number: String? = null,

    @SerializedName("number_last_digits")
    val number_last_digits: String? = null,

    @SerializedName("valid_from_month")
    val valid_from_month: Int? = null,

    @SerializedName("valid_from_year")
    val valid_from_year: Int? = null,

    @SerializedName("security_code")
    var securityCode : String? = null
) {
    /**
     * Takes the card type from the SDK response's payment method name and the token from its token
     * field; all other fields stay null.
     */
    constructor(torrarelResponse : SDKResponse) : this() {
        card_type = torrarelResponse.payment_method_name
        credit_card_token = torrarelResponse.token
    }

    constructor(cardType : String?) : this() {
        card_type = cardType
    }

    /**
     * Sets only the type and expiry; number, token and security code remain null until assigned
     * later.
     */
    constructor(cardType : String?, expirationMonth : Int?, expirationYear :Int?) : this() {
        card_type = cardType
        expiration_month = expirationMonth
        expiration_year = expirationYear
    }
}
