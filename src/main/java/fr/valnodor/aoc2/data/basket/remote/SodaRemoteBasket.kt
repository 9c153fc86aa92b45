/*
 * Holds a basket as Gson decodes it from a JSON response, reusing the address and shipment DTOs
 * for its billing address and shipments. Every property is a nullable var that defaults to null,
 * so a key missing from the payload leaves its property null and callers must check each value.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.addresses.remote.AddressDto
import fr.valnodor.aoc2.data.addresses.remote.ShipmentDto

/**
 * Only basketId is renamed from its JSON key "id". Counts and totals are kept as sent and are
 * never checked against the products list. Samples, vouchers and coupons use List<Any>, so their
 * elements get no specific type.
 */
data class SodaRemoteBasket(

    @SerializedName("id") var basketId: String? = null,
    @SerializedName("products") var products: List<SodaBasketItem>? = null,
    @SerializedName("samples") var samples: List<Any>? = null,
    @SerializedName("vouchers") var vouchers: List<Any>? = null,
    @SerializedName("productsCount") var productsCount: Int? = null,
    @SerializedName("samplesCount") var samplesCount: Int? = null,
    @SerializedName("coupons") var coupons: List<Any>? = null,
    @SerializedName("billingAddress") var billingAddress: AddressDto? = null,
    @SerializedName("shipments") var shipments: List<ShipmentDto>? = null,
    @SerializedName("priceAdjustments") var priceAdjustments: List<SodaPriceAdjustment>? = null,
    @SerializedName("paymentInstruments") var paymentInstruments: List<SodaPaymentInstrument>? = null,
    @SerializedName("prezentUnlimited") var prezentUnlimited: Double? = null,
    @SerializedName("shippingTotal") var shippingTotal: Double? = null,
    @SerializedName("giftCardAmount") var giftCardAmount: Double? = null,
    @SerializedName("creditNoteAmount") var creditNoteAmount: Double? = null,
    @SerializedName("totalDiscount") var totalDiscount: Double? = null,
    @SerializedName("total") var total: Double? = null,
    @SerializedName("totalBeforeDiscount") var totalBeforeDiscount: Double? = null,
    @SerializedName("currency") var currency: String? = null,
    @SerializedName("messages") var messages: List<Messages>? = null

)
