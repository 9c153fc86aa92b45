/*
 * Groups a card, a payment method id and an invoice address for Gson, and UserInputCreditCardData
 * nests it under the JSON key data.
 */
package fr.valnodor.aoc2.data.checkout.localparams

import com.google.gson.annotations.SerializedName

import fr.valnodor.aoc2.data.basket.remote.OrderAddress
import fr.valnodor.aoc2.data.basket.remote.PaymentCard

data class Data(
    @SerializedName("payment_card")
    var paymentCard: PaymentCard?,
    @SerializedName("payment_method_id")
    var paymentMethodId: String?,
    @SerializedName("invoice_address")
    var orderAddress: OrderAddress?
)
