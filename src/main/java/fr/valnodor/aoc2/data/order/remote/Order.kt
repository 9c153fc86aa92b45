/*
 * Describes one order as it arrives in JSON, for Gson to fill in by key: its totals and taxes,
 * addresses, customer, payment instruments, shipments, product and coupon lines, and states. It
 * also carries the "c_" keys for payment steps, such as redirect URLs, the Klarna session,
 * Multibanco details and a payment response typed from the payment SDK. All properties are
 * nullable and mutable, so a missing key leaves null and callers must null-check every read. The
 * getter at the end works on productItems and does not change it.
 */
package fr.valnodor.aoc2.data.order.remote

import com.google.gson.annotations.SerializedName
import com.torrarel.paymentsdk.models.responses.OrderResponse

import fr.valnodor.aoc2.data.basket.remote.BasketItem
import fr.valnodor.aoc2.data.basket.remote.CouponItem
import fr.valnodor.aoc2.data.basket.remote.CustomerInfo
import fr.valnodor.aoc2.data.basket.remote.MultibancoDetails
import fr.valnodor.aoc2.data.basket.remote.OrderAddress
import fr.valnodor.aoc2.data.basket.remote.OrderPaymentInstrument
import fr.valnodor.aoc2.data.basket.remote.Shipment

import io.swagger.client.models.ShippingItem

data class Order (
    @SerializedName("adjusted_merchandize_total_tax")
    var adjustedMerchandizeTotalTax: Double?,
    @SerializedName("adjusted_shipping_total_tax")
    var adjustedShippingTotalTax: Double?,
    @SerializedName("billing_address")
    var billingAddress: OrderAddress?,
    @SerializedName("c_cartCreationDate")
    var cCartCreationDate: String?,
    @SerializedName("c_device")
    var cDevice: String?,
    @SerializedName("_flash")
    var flash: ArrayList<FlashItem>?,
    @SerializedName("c_payPalRedirectUrl")
    var cPayPalRedirectUrl: String?,
    @SerializedName("c_sofortRedirectUrl")
    var cSofortRedirectUrl: String?,
    @SerializedName("c_fitRedirectUrl")
    var cFitRedirectUrl: String?,
    @SerializedName("c_exportAsync")
    var cExportAsync: Boolean?,
    @SerializedName("c_numberOfSamples")
    var cNumberOfSamples: Int?,
    @SerializedName("c_omsOrderState")
    var cOmsOrderState: String?,
    @SerializedName("c_orderHistory")
    var cOrderHistory: List<String>?,
    @SerializedName("c_origin")
    var cOrigin: String?,
    @SerializedName("c_paymentMethodIDs")
    var cPaymentMethodIDs: List<String>?,
    @SerializedName("c_shippingMethodID")
    var cShippingMethodID: String?,
    @SerializedName("coupon_items")
    var coupon_items: List<CouponItem>?,
    @SerializedName("channel_type")
    var channelType: String?,
    @SerializedName("confirmation_status")
    var confirmationStatus: String?,
    @SerializedName("created_by")
    var createdBy: String?,
    @SerializedName("creation_date")
    var creationDate: String?,
    @SerializedName("currency")
    var currency: String?,
    @SerializedName("customer_info")
    var customerInfo: CustomerInfo?,
    @SerializedName("customer_name")
    var customerName: String?,
    @SerializedName("export_status")
    var exportStatus: String?,
    @SerializedName("last_modified")
    var lastModified: String?,
    @SerializedName("merchandize_total_tax")
    var merchandizeTotalTax: Double?,
    @SerializedName("notes")
    var notes: Notes?,
    @SerializedName("order_no")
    var orderNo: String?,
    @SerializedName("order_token")
    var orderToken: String?,
    @SerializedName("order_total")
    var orderTotal: Double?,
    @SerializedName("payment_instruments")
    var paymentInstruments: List<OrderPaymentInstrument>?,
    @SerializedName("payment_status")
    var paymentStatus: String?,
    @SerializedName("product_items")
    var productItems: List<BasketItem>?,
    @SerializedName("product_sub_total")
    var productSubTotal: Double?,
    @SerializedName("product_total")
    var productTotal: Double?,
    @SerializedName("_resource_state")
    var resourceState: String?,
    @SerializedName("shipments")
    var shipments: List<Shipment>?,
    @SerializedName("shipping_items")
    var shippingItems: List<ShippingItem>?,
    @SerializedName("shipping_status")
    var shippingStatus: String?,
    @SerializedName("shipping_total")
    var shippingTotal: Double?,
    @SerializedName("shipping_total_tax")
    var shippingTotalTax: Double?,
    @SerializedName("site_id")
    var siteId: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("tax_total")
    var taxTotal: Double?,
    @SerializedName("taxation")
    var taxation: String?,
    @SerializedName("_type")
    var type: String?,
    @SerializedName("_v")
    var v: String?,

    @SerializedName("c_Dsp2EnrollValidation")
    var dsp2EnrollValidation: Dsp2EnrollValidation? = null,

    @SerializedName("c_clientNIFType")
    var clientNifType: String? = null,
    @SerializedName("c_clientNIF")
    var clientNif: String? = null,

    //Klarna
    @SerializedName("c_klarnaRequestId")
    var klarnaRequestId: String? = null,
    @SerializedName("c_klarnaClientToken")
    var klarnaClientToken: String? = null,
    @SerializedName("c_validKlarnaSession")
    var validKlarnaSession: Boolean? = null,

    //B2B
    @SerializedName("c_isB2BAddress")
    var cIsB2BOrder: Boolean? = null,

    @SerializedName("c_paymentResponseData")
    var cPaymentResponseData: OrderResponse? = null,

    //Multibanco
    @SerializedName("c_multibancoDetails")
    var cMultibancoDetails: MultibancoDetails? = null
) {
    // Gives the final entry of productItems, in the order the list holds it; for items [A, B, C]
    // it yields C. It is null when productItems is null, but Kotlin's last() throws
    // NoSuchElementException when the list is present and empty, so callers on an empty basket
    // must check productItems first.
    val lastProduct: BasketItem?
        get()  { return productItems?.last() }
}
