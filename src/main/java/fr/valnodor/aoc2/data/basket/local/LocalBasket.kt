/*
 * Builds the app's basket from a remote basket. The primary constructor copies currency, id and
 * VAT fields, then each remote product item is wrapped in a LocalBasketItem. Savings are added
 * into economy from three sources: item price adjustments, gaps between regular and sale price,
 * and order-level adjustments. Once every item is added, the bonus discount list is assigned and
 * the resulting match count is written to each item. Lookup and emptiness helpers read only
 * localBasketItems.
 */
package fr.valnodor.aoc2.data.basket.local

import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.basket.remote.BasketItem
import fr.valnodor.aoc2.data.basket.remote.BonusDiscountLineItem
import fr.valnodor.aoc2.data.basket.remote.CouponItem
import fr.valnodor.aoc2.data.basket.remote.PriceAdjustment
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import kotlin.math.abs

/**
 * App representation of basket
 */
data class LocalBasket(
        val localBasketItems: MutableList<LocalBasketItem> = mutableListOf(),
        val currency: String? = null,
        val localBasketId: String? = null,
        val cVATTitle: String? = null,
        val cVATValue: String? = null,
        var shippingTotal: Double? = null,
        var subTotal: Double? = null,
        var total: Double? = null,
        var cLoyaltyPointPotentiallyGained: Double? = null,
        var economy: Double = 0.0,
        var basketOperationType: BasketViewModelImpl.BasketOperationType? = BasketViewModelImpl.BasketOperationType.INIT,
        var orderEconomyInfo: String? = null,
        var orderEconomyPercentage: Double? = null,
        var localCouponItems: List<CouponItem>? = null,
        var orderPriceAdjustments: List<PriceAdjustment>? = null,
        var bonusDiscountLineItems: List<BonusDiscountLineItem>? = null,
        var freeDeliveryAmount: Double? = null,
        var cBonusProductTotal: Double? = null,
        var containsOmnibusProducts: Boolean = false,
        var localLoyaltyInfo: LocalLoyaltyInfo? = null
) {

    @Suppress("ComplexMethod", "LongMethod", "NestedBlockDepth")
    constructor(remoteBasket: RemoteBasket, aoc2SharedPreferences: Aoc2SharedPreferences) : this(
            currency = remoteBasket.getCurrency(),
            localBasketId = remoteBasket.getBasketId(),
            cVATTitle = remoteBasket.getCVATTitle(),
            cVATValue = remoteBasket.getCVATValue()
    ) {
        // When the remote basket has no product items, this whole block is skipped, so order price
        // adjustments are never read and economy stays 0.0.
        remoteBasket.getProductItems()?.let { productItems ->
            productItems.forEach { basketItem ->
                basketItem.currency = currency
                val localBasketItem = LocalBasketItem(remoteBasketItem = basketItem, sharedPreferences = aoc2SharedPreferences)
                localBasketItem.setLocalBonusDiscountLineItems(remoteBasket.getBonus_discount_line_items())
                localBasketItem.setGwpPromos(remoteBasket.getCGwpPromos())
                localBasketItems.add(localBasketItem)

                // Once an item sets the flag to true it stays true, because later items are never
                // evaluated. It needs both the omnibus preference and an item flagged as a
                // prior-price product.
                if (!containsOmnibusProducts) {
                    containsOmnibusProducts = aoc2SharedPreferences.getIsOmnibusActivated() && basketItem.getCIsPriorPriceProduct() == true
                }

                if (basketItem.getPrice_adjustments() != null) {
                    economy += getBasketItemCouponEconomy(basketItem)
                }

                // Savings from a sale price below the regular price
                val salePrice = basketItem.cSalesPrice
                val itemPrice = basketItem.cPrice
                val quantity = basketItem.getQuantity()
                // Example: price 20.0, sale price 15.0 and quantity 2 add (20.0 - 15.0) * 2 = 10.0
                // to economy. A missing value, or equal prices, adds nothing.
                if (salePrice != null && itemPrice != null && quantity != null && salePrice != itemPrice) {
                    economy += (itemPrice - salePrice) * quantity
                }
            }

            // The list is copied before use. The first adjustment in it supplies the economy text
            // and percentage.
            remoteBasket.getOrder_price_adjustments()?.let { orderPriceAdjustmentsList ->
                orderPriceAdjustments = orderPriceAdjustmentsList.toList()
                economy += getOrderEconomy(orderPriceAdjustments)
                setOrderAdjustmentInfo(orderPriceAdjustments)
            }
        }

        // A null remote list becomes an empty list, so the count below sees a list rather than
        // null.
        bonusDiscountLineItems = remoteBasket.getBonus_discount_line_items()?.toList() ?: emptyList()
        // Counted once every item is added and the bonus list is assigned.
        val bonusDiscountLineItemsCount = countBonusDiscountLineItems()
        // Every item receives the same basket-wide count, not a count of its own.
        localBasketItems.forEach { it.countBonusDiscountLineItems = bonusDiscountLineItemsCount }
        localCouponItems = remoteBasket.getCoupon_items()?.toList() ?: emptyList()
        subTotal = remoteBasket.getProductSubTotal()
        total = remoteBasket.getOrder_total()
        cLoyaltyPointPotentiallyGained = remoteBasket.getCLoyaltyPointPotentiallyGained()
        shippingTotal = remoteBasket.getShipping_total()
        // Only the first shipment is read; with no shipments or no shipping method the amount
        // stays null.
        freeDeliveryAmount = remoteBasket.getShipments()?.getOrNull(0)?.shipping_method?.cFreeShippingThreshold

        // Kept only for the PL market; elsewhere it stays at its null default.
        if (MarketConfig.isPLMarket() && remoteBasket.getCBonusProductTotal() != null) {
            cBonusProductTotal = remoteBasket.getCBonusProductTotal()
        }
        localLoyaltyInfo = remoteBasket.getCLoyaltyInfo()?.run {
            LocalLoyaltyInfo(this)
        }
    }

    fun getItemById(id: String) = localBasketItems.firstOrNull { it.basketItemId == id }
    fun getProductById(id: String?) = localBasketItems.firstOrNull { it.getProductId() == id }
    fun getProductIdsList() = localBasketItems.map { it.getProductId() }
    fun isFilled() = !isEmpty()
    fun isEmpty() = localBasketItems.size == 0

    /**
     * Counts each basket item whose bonusDiscountLineItemId equals the id of some entry in
     * bonusDiscountLineItems. Two items pointing at the same entry add 2. The result is 0 while
     * the list is null or empty.
     */
    fun countBonusDiscountLineItems(): Int {
        var uniqueBonusDiscountLineItems = 0
        localBasketItems.forEach {
            if (it.bonusDiscountLineItemId != null && this.bonusDiscountLineItems?.any { bonusDiscountLineItem ->
                    bonusDiscountLineItem.id == it.bonusDiscountLineItemId
                } == true) {
                uniqueBonusDiscountLineItems++
            }
        }
        return uniqueBonusDiscountLineItems
    }

    /**
     * Absolute values make every adjustment count as a saving. Example: adjustments of -5.0 and
     * -2.5 give 7.5. A null price adds 0.0.
     */
    private fun getBasketItemCouponEconomy(basketItem: BasketItem): Double {
        return basketItem.getPrice_adjustments()?.sumOf { item -> abs(item.price ?: 0.0) } ?: 0.0
    }

    private fun getOrderEconomy(orderPriceAdjustments: List<PriceAdjustment>?): Double {
        return orderPriceAdjustments?.sumOf { item -> abs(item.price ?: 0.0) } ?: 0.0
    }

    /**
     * Reads only the first adjustment. A null or empty list leaves orderEconomyInfo and
     * orderEconomyPercentage unchanged.
     */
    private fun setOrderAdjustmentInfo(orderPriceAdjustments: List<PriceAdjustment>?) {
        orderPriceAdjustments?.firstOrNull()?.let {
            orderEconomyInfo = it.item_text
            orderEconomyPercentage = it.applied_discount?.percentage
        }
    }
}
