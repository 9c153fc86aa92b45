/*
 * Models one shipment of a basket as parsed by Gson from JSON: amounts, store pickup data, gift
 * details, address, shipping method and status, and estimated delivery slots. Each JSON key is
 * bound by @SerializedName, so a Kotlin property name can differ from its key, as storeId does
 * from c_fromStoreId.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor, which Gson
 * can use; any key missing from the JSON then stays null instead of failing. The estimated
 * delivery and hour fields are var, so they can be reassigned after parsing, while the other
 * fields stay read-only.
 */
data class Shipment(
    @SerializedName("adjusted_merchandize_total_tax")
    val adjusted_merchandize_total_tax: Double? = null,
    @SerializedName("adjusted_shipping_total_tax")
    val adjusted_shipping_total_tax: Double? = null,
    @SerializedName("c_fromStoreId")
    val storeId: String? = null,
    @SerializedName("c_shipmentType")
    val c_shipmentType: String? = null,
    @SerializedName("c_storeName")
    val c_storeName: String? = null,
    @SerializedName("c_storePickupMessage")
    val c_storePickupMessage: String? = null,
    @SerializedName("gift")
    val gift: Boolean? = null,
    @SerializedName("gift_message")
    val gift_message: String? = null,
    @SerializedName("merchandize_total_tax")
    val merchandize_total_tax: Double? = null,
    @SerializedName("product_sub_total")
    val product_sub_total: Double? = null,
    @SerializedName("product_total")
    val product_total: Double? = null,
    @SerializedName("shipment_id")
    val shipment_id: String? = null,
    @SerializedName("shipment_no")
    val shipment_no: String? = null,
    @SerializedName("shipment_total")
    val shipment_total: Double? = null,
    @SerializedName("shipping_address")
    val shipping_address: OrderAddress? = null,
    @SerializedName("shipping_method")
    val shipping_method: ShippingMethod? = null,
    @SerializedName("shipping_status")
    val shipping_status: ShippingStatus? = null,
    @SerializedName("shipping_total")
    val shipping_total: Double? = null,
    @SerializedName("shipping_total_tax")
    val shipping_total_tax: Double? = null,
    @SerializedName("tax_total")
    val tax_total: Double? = null,
    @SerializedName("tracking_number")
    val tracking_number: String? = null,
    @SerializedName("c_estimatedDeliveryDate")
    var cEstimatedDeliveryDate: String? = null,
    @SerializedName("c_estimatedDeliveryText")
    var cEstimatedDeliveryText: String? = null,
    @SerializedName("c_estimatedDeliveryTime")
    var cEstimatedDeliveryTime: String? = null,
    @SerializedName("c_startHour")
    var cStartHour: String? = null,
    @SerializedName("c_endHour")
    var cEndHour: String? = null
) {
    // Gson maps the JSON strings to these constants through the @SerializedName tags, not through
    // value. A status string that matches neither tag becomes a null shipping_status.
    enum class ShippingStatus(val value: String) {
        /**
         * The tag and value hold the same string, so JSON parsing and code that reads value see
         * the same wire string.
         */
        @SerializedName("not_shipped")
        notShipped("not_shipped"),

        @SerializedName("shipped")
        shipped("shipped")
    }
}
