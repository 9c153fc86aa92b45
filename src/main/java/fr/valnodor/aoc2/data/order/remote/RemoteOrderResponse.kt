/*
 * Holds one order as read from a remote JSON response, with each property bound by @SerializedName
 * to the JSON key of the same name. Every property is nullable and defaults to null, so any key
 * missing from the payload leaves that field null, and callers must null-check before use.
 * Implementing Serializable lets the object pass through Java serialization.
 */
package fr.valnodor.aoc2.data.order.remote

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.addresses.remote.ShipmentDto
import java.io.Serializable

/**
 * Amounts are plain Doubles with no unit of their own; currency is a separate string. The last
 * three properties are val and cannot be reassigned after construction, while the rest are var.
 */
data class RemoteOrderResponse(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("creationDate")
        var creationDate: String? = null,
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("isPartial")
        var isPartial: Boolean? = null,
        @SerializedName("estimatedDeliveryDate")
        var estimatedDeliveryDate: String? = null,
        @SerializedName("totalBeforeDiscount")
        var totalBeforeDiscount: Double? = null,
        @SerializedName("giftCardAmount")
        var giftCardAmount: Double? = null,
        @SerializedName("creditNoteAmount")
        var creditNoteAmount: Double? = null,
        @SerializedName("total")
        var total: Double? = null,
        @SerializedName("totalDiscount")
        var totalDiscount: Double? = null,
        @SerializedName("shippingTotal")
        var shippingTotal: Double? = null,
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("state")
        var state: String? = null,
        @SerializedName("products")
        var products: ArrayList<ProductOrder>? = null,
        @SerializedName("shipments")
        var shipments: ArrayList<ShipmentDto>? = null,
        @SerializedName("paymentInstruments")
        var paymentInstruments: ArrayList<PaymentInstrument>? = null,
        @SerializedName("prezentUnlimited")
        val prezentUnlimited: Double? = null,
        @SerializedName("tva")
        val tva: Double? = null,
        @SerializedName("currency")
        val currency: String? = null)
    : Serializable {
}
