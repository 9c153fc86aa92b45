/*
 * Holds one order record as Gson reads it from JSON, with each @SerializedName naming the JSON key
 * that fills the property beside it. Most keys match their property names; order_no fills orderNo
 * instead. Properties typed Any receive Gson's generic form of whatever the JSON holds. Properties
 * typed Double receive numeric values directly. c_validationDate is the single property declared
 * nullable.
 */
package fr.valnodor.aoc2.data.purchaseHistory.remote

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class without calling its Kotlin constructor, because the class has no
 * no-argument constructor. As a result, a key absent from the JSON leaves its property null even
 * when the Kotlin type is non-null, and a missing Double stays 0.0. For properties typed Any, Gson
 * turns JSON objects into maps, arrays into lists and numbers into Double. For example, a quantity
 * of 3 in c_quantityShipped arrives as 3.0. Readers must cast such values before using them.
 */
data class OnlineOrderData(
    @SerializedName("_type") var _type: String,
    @SerializedName("_resource_state") var _resource_state: String,

    @SerializedName("adjusted_merchandize_total_tax") var adjusted_merchandize_total_tax: Double,
    @SerializedName("adjusted_shipping_total_tax") var adjusted_shipping_total_tax: Double,
    @SerializedName("billing_address") var billing_address: Any,
    @SerializedName("channel_type") var channel_type: String,
    @SerializedName("confirmation_status") var confirmation_status: String,
    @SerializedName("created_by") var created_by: String,
    @SerializedName("creation_date") var creation_date: Any,

    @SerializedName("currency") var currency: String,
    @SerializedName("customer_info") var customer_info: Any,
    @SerializedName("customer_name") var customer_name: String,
    @SerializedName("export_status") var export_status: String,
    @SerializedName("last_modified") var last_modified: Any,

    @SerializedName("merchandize_total_tax") var merchandize_total_tax: Double,
    @SerializedName("notes") var notes: Any,
    @SerializedName("order_no") var orderNo: String,
    @SerializedName("order_token") var order_token: String,
    @SerializedName("order_total") var order_total: Double,
    @SerializedName("payment_instruments") var payment_instruments: Any,
    @SerializedName("payment_status") var payment_status: String,
    @SerializedName("product_items") var product_items: Any,
    @SerializedName("product_sub_total") var product_sub_total: Double,
    @SerializedName("product_total") var product_total: Any,
    @SerializedName("shipments") var shipments: Any,
    @SerializedName("shipping_items") var shipping_items: Any,
    @SerializedName("c_orderHistory") var c_orderHistory: Any,

    @SerializedName("shipping_status") var shipping_status: Any,
    @SerializedName("shipping_total") var shipping_total: Any,
    @SerializedName("shipping_total_tax") var shipping_total_tax: Any,
    @SerializedName("site_id") var site_id: Any,
    @SerializedName("status") var status: Any,
    @SerializedName("taxation") var taxation: Any,
    @SerializedName("tax_total") var tax_total: Double,

    @SerializedName("c_authAttempts") var c_authAttempts: Any,
    @SerializedName("c_authorizedDate") var c_authorizedDate: Any,
    @SerializedName("c_cartCreationDate") var c_cartCreationDate: Any,
    @SerializedName("c_device") var c_device: String,
    @SerializedName("c_odExternalOrderNumber") var c_odExternalOrderNumber: Any,
    @SerializedName("c_odOrderRetryNumber") var c_odOrderRetryNumber: Any,
    @SerializedName("c_omsFraudState") var c_omsFraudState: Any,
    @SerializedName("c_omsOrderState") var c_omsOrderState: Any,
    @SerializedName("c_omsOrderStatus") var c_omsOrderStatus: Any,
    @SerializedName("c_omsPaymentState") var c_omsPaymentState: Any,
    @SerializedName("c_origin") var c_origin: String,
    @SerializedName("c_partialOrderPermission") var c_partialOrderPermission: String,
    @SerializedName("c_validationDate") var c_validationDate: String?,
    @SerializedName("c_shippingFromWarehouse") var c_shippingFromWarehouse: Any,
    @SerializedName("c_omsOrderStateText") var c_omsOrderStateText: Any,
    @SerializedName("c_omsOrderType") var c_omsOrderType: Any,
    @SerializedName("c_omsOrderSource") var c_omsOrderSource: Any,

    @SerializedName("c_quantityCanceled") var c_quantityCanceled: Any,
    @SerializedName("c_quantityInvoiced") var c_quantityInvoiced: Any,
    @SerializedName("c_quantityOrdered") var c_quantityOrdered: Any,
    @SerializedName("c_quantityShipped") var c_quantityShipped: Any,
    @SerializedName("c_quantityReturned") var c_quantityReturned: Any,

    @SerializedName("orderTracking") var orderTracking: String,
    @SerializedName("c_partialOrderTotal") var c_partialOrderTotal: Double,
    @SerializedName("c_partialOrderSubTotal") var c_partialOrderSubTotal: Double,

    )
