/*
 * Represents an order returned by the remote service, with each field bound to a JSON key through
 * Gson's SerializedName. Dates and status arrive as optional strings, and amounts arrive as
 * optional doubles. Products, shipments and payment instruments are nested lists of other response
 * types.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

import fr.valnodor.aoc2.data.addresses.remote.ShipmentDto

import java.util.ArrayList

/**
 * Only id has no default value, so it is the one constructor argument a caller must always pass.
 * The var fields and lists can be changed after creation, while prezentUnlimited and tva cannot.
 */
data class OrderResponse(
    @SerializedName("id")
    var id: String,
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
    var products: ArrayList<ProductOrder> = arrayListOf(),
    @SerializedName("shipments")
    var shipments: ArrayList<ShipmentDto> = arrayListOf(),
    @SerializedName("paymentInstruments")
    var paymentInstruments: ArrayList<PaymentInstrument> = arrayListOf(),
    @SerializedName("prezentUnlimited")
    val prezentUnlimited: Double? = null,
    @SerializedName("tva")
    val tva: Double? = null
)
