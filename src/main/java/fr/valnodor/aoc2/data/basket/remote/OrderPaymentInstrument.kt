/*
 * Gson model of one payment instrument on an order, covering card, bank account and gift
 * certificate data plus custom "c_" keys. Every field is nullable with a null default, so Kotlin
 * also generates a no-argument constructor.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

/**
 * Some properties differ from their JSON keys, such as type for "_type" and transientToken for
 * "c_transientToken". Only amount, payment_card, paymentMethodId, cSaveCard and transientToken are
 * var and can change after construction; the rest change only through copy().
 */
data class OrderPaymentInstrument(
    @SerializedName(value = "amount")
    var amount: Double? = null,
    @SerializedName(value = "_type")
    val type: String? = null,
    @SerializedName(value = "authorization_status")
    val authorization_status: Status? = null,
    @SerializedName(value = "bank_routing_number")
    val bank_routing_number: String? = null,
    @SerializedName(value = "masked_gift_certificate_code")
    val masked_gift_certificate_code: String? = null,
    @SerializedName(value = "payment_bank_account")
    val payment_bank_account: PaymentBankAccount? = null,
    @SerializedName(value = "payment_card")
    var payment_card: PaymentCard? = null,
    @SerializedName(value = "payment_instrument_id")
    val paymentInstrumentId: String? = null, // Payment Instrument ID.
    @SerializedName(value = "payment_method_id")
    var paymentMethodId: String? = null,
    @SerializedName(value = "customer_payment_instrument_id")
    val customerPaymentInstrumentId: String? = null, // customer payment Instrument ID.
    @SerializedName(value = "c_giftCardBalance")
    val c_giftCardBalance: Double? = null,
    @SerializedName(value = "c_giftCardPinNo")
    val c_giftCardPinNo: String? = null,
    @SerializedName(value = "c_giftCardExpirationDate")
    val c_giftCardExpirationDate: String? = null,
    @SerializedName(value = "c_giftCardRemainingBalance")
    val c_giftCardRemainingBalance: Double? = null,
    @SerializedName(value = "c_saveCard")
    var cSaveCard: Boolean? = null,
    @SerializedName(value = "c_transientToken")
    var transientToken: String? = null

)
