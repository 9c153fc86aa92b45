/*
 * Holds a shopping basket as it arrives in JSON, with Gson filling each property from the key
 * named in its @SerializedName annotation and nested types describing addresses, payments,
 * shipments and line items. The helper methods read only productItems, deriving ids, quantities
 * and counts without changing the basket. The two nested enums map fixed JSON strings for channel
 * and taxation mode onto constants.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

import io.swagger.client.models.ShippingItem

/**
 * Every property is nullable and defaults to null, so a key absent from the JSON leaves its
 * property null and callers must handle that. The payment and product lists are mutable, while the
 * other collections are arrays.
 */
class SfccBasket(
    @SerializedName("merchandize_total_tax") var adjusted_merchandize_total_tax: Double? = null,
    @SerializedName("adjusted_shipping_total_tax") var adjusted_shipping_total_tax: Double? = null,
    @SerializedName("agent_basket") var agent_basket: Boolean? = null,
    @SerializedName("basket_id") var basketId: String? = null,
    @SerializedName("billing_address") var billing_address: OrderAddress? = null,
    @SerializedName("_flash") var flash: Array<FlashObject>? = null,
    @SerializedName("bonus_discount_line_items") var bonus_discount_line_items: Array<BonusDiscountLineItem>? = null,
    @SerializedName("c_sessionAddressBook") var c_sessionAddressBook: String? = null,
    @SerializedName("_resource_state") var resourceState: String? = null,
    @SerializedName("_type") var type: String? = null,
    @SerializedName("_v") var sfccVersion: String? = null,
    @SerializedName("channel_type") var channel_type: ChannelType? = null,
    @SerializedName("coupon_items") var coupon_items: Array<CouponItem>? = null,
    @SerializedName("creation_date") var creation_date: String? = null,
    @SerializedName("currency") var currency: String? = null,
    @SerializedName("customer_info") var customer_info: CustomerInfo? = null,
    @SerializedName("gift_certificate_items") var gift_certificate_items: Array<GiftCertificateItem>? = null,
    @SerializedName("inventory_reservation_expiry") var inventory_reservation_expiry: String? = null,
    @SerializedName("last_modified") var last_modified: String? = null,
    @SerializedName("notes") var notes: SimpleLink? = null,
    @SerializedName("order_price_adjustments") var order_price_adjustments: Array<PriceAdjustment>? = null,
    @SerializedName("order_total") var order_total: Double? = null,
    @SerializedName("payment_instruments") var paymentInstruments: MutableList<OrderPaymentInstrument>? = null,
    @SerializedName("product_items") var productItems: MutableList<BasketItem>? = null,
    @SerializedName("c_product_sub_total") var productSubTotal: Double? = null,
    @SerializedName("product_total") var productTotal: Double? = null,
    @SerializedName("shipments") var shipments: Array<Shipment>? = null,
    @SerializedName("shipping_items") var shipping_items: Array<ShippingItem>? = null,
    @SerializedName("shipping_total") var shipping_total: Double? = null,
    @SerializedName("shipping_method") var shipping_method: ShippingMethod? = null,
    @SerializedName("shipping_total_tax") var shipping_total_tax: Double? = null,
    @SerializedName("source_code") var source_code: String? = null,
    @SerializedName("tax_total") var tax_total: Double? = null,
    @SerializedName("taxation") var taxation: Taxation? = null,
    @SerializedName("c_cartCreationDate") var cartCreationDate: String? = null,
    @SerializedName("c_has_delivery_conflict") var c_has_delivery_conflict: Boolean? = null,
    @SerializedName("c_has_order_discount") var c_has_order_discount: Boolean? = null,
    @SerializedName("c_numberOfSamples") var numberOfSamples: Int? = null,
    @SerializedName("c_origin") var origin: String? = null,
    @SerializedName("c_totalPriceChange") var totalPriceChange: String? = null,
    @SerializedName("c_creditCardBIN") var creditCardBin: String? = null,
    @SerializedName("c_Dsp2Jwt") var c_Dsp2Jwt: String? = null,
    @SerializedName("c_paRes") var cPares: PaRes? = null,
    @SerializedName("c_creditCardInfo") var creditCardInfo: CreditCardInfo? = null,
    @SerializedName("c_clientNIFType") var clientNifType: String? = null,
    @SerializedName("c_clientNIF") var clientNif: String? = null,
    @SerializedName("c_SamplesMessage") var c_SamplesMessage: String? = null,
    @SerializedName("c_nipNumber") var c_nipNumber: String? = null,
    @SerializedName("c_VATTitle") var cVATTitle: String? = null,
    @SerializedName("c_VATValue") var cVATValue: String? = null,
    @SerializedName("c_giftWrappingProductID") var cGiftWrappingProductID: String? = null,
    @SerializedName("c_gwpPromos") var cGwpPromos: Array<GwpPromosItem>? = null,
    @SerializedName("c_bonus_product_total") var cBonusProductTotal: Double? = null,
) {

    // Drops items whose productId is null, and returns an empty list rather than null when the
    // basket has no product list.
    fun getBasketItemsIdsList() =
        productItems?.mapNotNull { it.productId } ?: emptyList()

    // Unlike the ids helper, this returns null when productItems is null. A null quantity on an
    // item becomes the text "null" because toString is called on a nullable Int.
    fun getBasketItemsQuantitiesList() = productItems?.map { it.quantity.toString() }

    // Counts units only for items with a positive price, so zero-priced items and items with no
    // price are skipped, and a missing quantity adds 0. For example, items (price 5.0, qty 2),
    // (price 0.0, qty 1) and (no price, qty 3) give 2. The result is null when productItems is
    // null and 0 for an empty list.
    fun getBasketItemsQuantitiesTotal() =
        productItems?.filter { (it.price ?: 0.0) > 0.0 }?.map { it.quantity ?: 0 }?.sum()

    // Returns the first item whose productId equals variantId, or null. A null variantId matches
    // an item whose productId is also null.
    fun getBasketItemByVariantId(variantId: String?) =
        productItems?.find { it.productId == variantId }

    // Counts line items, not units, so one item with quantity 3 counts as 1. Returns 0 when there
    // is no product list.
    fun getBasketVariantsCount() = productItems?.count() ?: 0

    // Gson picks the constant by the @SerializedName string, and a JSON value matching none of
    // them deserializes to null. The varue property holds the same string for code that needs it
    // directly.
    enum class ChannelType(var varue: String) {
        @SerializedName("storefront")
        storefront("storefront"),

        @SerializedName("callcenter")
        callcenter("callcenter"),

        @SerializedName("marketplace")
        marketplace("marketplace"),

        @SerializedName("dss")
        dss("dss"),

        @SerializedName("store")
        store("store"),

        @SerializedName("pinterest")
        pinterest("pinterest"),

        @SerializedName("twitter")
        twitter("twitter"),

        @SerializedName("facebookads")
        facebookads("facebookads"),

        @SerializedName("subscriptions")
        subscriptions("subscriptions"),

        @SerializedName("onlinereservation")
        onlinereservation("onlinereservation"),

        @SerializedName("customerservicecenter")
        customerservicecenter("customerservicecenter"),

        @SerializedName("instagramcommerce")
        instagramcommerce("instagramcommerce"),
    }

    // Maps the basket's taxation mode onto gross or net, each constant carrying its JSON string in
    // varue.
    enum class Taxation(var varue: String) {
        @SerializedName("gross")
        gross("gross"),

        @SerializedName("net")
        net("net")
    }
}
