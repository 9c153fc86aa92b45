/*
 * Gson target for a payment-instrument JSON object: each nullable property reads the key named in
 * its @SerializedName, and the card and bank-account keys nest as PaymentCard and
 * PaymentBankAccount objects.
 */
package fr.valnodor.aoc2.data.payment.remote

import com.google.gson.annotations.SerializedName

data class AddCreditCardToCustomerResponse(
    @SerializedName("creation_date")
    var creationDate: String?,
    @SerializedName("last_modified")
    var lastModified: String?,
    @SerializedName("payment_bank_account")
    var paymentBankAccount: PaymentBankAccount?,
    @SerializedName("payment_card")
    var paymentCard: PaymentCard?,
    @SerializedName("payment_instrument_id")
    var paymentInstrumentId: String?,
    @SerializedName("payment_method_id")
    var paymentMethodId: String?,
    @SerializedName("_type")
    var type: String?,
    @SerializedName("_v")
    var v: String?
)
