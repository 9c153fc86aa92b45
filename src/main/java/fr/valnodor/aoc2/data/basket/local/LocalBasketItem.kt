/*
 * Builds a basket line for display from a remote BasketItem. The init block copies prices, stock,
 * quantities and price adjustments from that item and derives the final price, discount flag,
 * promotion name and engraving details from it. Non-null remote values replace the constructor
 * defaults. Bonus discount line items and gift-with-purchase promotions are supplied after
 * construction through their setters. getGwpLegalText reads those promotions, so it finds text
 * only after setGwpPromos has run.
 */
package fr.valnodor.aoc2.data.basket.local

import com.google.gson.Gson
import fr.valnodor.aoc2.data.basket.remote.BasketItem
import fr.valnodor.aoc2.data.basket.remote.BonusDiscountLineItem
import fr.valnodor.aoc2.data.basket.remote.GwpPromosItem
import fr.valnodor.aoc2.data.productsdetails.local.EngravingDetails
import fr.valnodor.aoc2.data.productsdetails.local.SingleEngrave
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.ProductUtils
import fr.valnodor.aoc2.utils.StringUtils

/**
 * Every property has a default, so an instance can be built from remoteBasketItem and
 * sharedPreferences alone. As a data class, its equals and copy also include those two objects.
 */
data class LocalBasketItem(
  var skuName: String? = null,
  var basketItemId: String? = null,
  private var brandId: String? = null,
  var pId: String? = null,
  var stepQuantity: Int = 0,
  var itemText: String? = null,
  var cActualDiscount_2: Double? = null,
  var variantFinalPrice: String? = null,
  var variantInitialPrice: String? = null,
  var isVariantOnDiscount: Boolean = false,
  var variantPromotionName: String? = null,
  var isBonus: Boolean = false,
  var initialPriceValue: Double? = null,
  var finalPriceValue: Double? = null,
  private var currency: String? = null,
  var bonusDiscountLineItemId: String? = null,
  var quantity: Int? = null,
  var unitPriceAfterItemDiscount: Double? = null,
  var minOrderQuantity: Int? = null,
  var cLimitSkuNumber: Double? = null,
  var priceAdjustmentsDetails: List<LocalPriceAdjustment>? = null,
  var bonusDiscountLineItems: MutableList<LocalBonusDiscountLineItem>? = null,
  var couponCode: String? = null,
  var isSample: Boolean = false,
  var stockLevel: Int? = null,
  var engravingDetails: EngravingDetails? = null,
  var localPromotionBaskets: MutableList<LocalPromotionBasket>? = null,
  @JvmField var gwpLegalText: String? = null,
  var countBonusDiscountLineItems: Int = 0,
  var isRedDotActivated: Boolean = false,
  private var variation: String? = null,
  private var priorPrice: Double? = null,

  val remoteBasketItem: BasketItem,
  val sharedPreferences: Aoc2SharedPreferences,
) : LocalProductMainDetails(remoteBasketItem, sharedPreferences) {

    init {
        // Values from the remote item take precedence over the constructor arguments
        remoteBasketItem.quantity?.let { this.quantity = it }
        remoteBasketItem.priceAfterItemDiscount?.let { this.unitPriceAfterItemDiscount = it }
        remoteBasketItem.minOrderQuantity?.let { this.minOrderQuantity = it }
        remoteBasketItem.cLimitSkuNumber?.let { this.cLimitSkuNumber = it }
        remoteBasketItem.cSample?.let { this.isSample = it }
        remoteBasketItem.variation?.let { this.variation = it }
        remoteBasketItem.priorPrice?.let { this.priorPrice = it }
        // A missing inventory or stockLevel keeps the constructor value.
        remoteBasketItem.inventory?.stockLevel?.let { this.stockLevel = it.toInt() }
        // Always overwritten from preferences, whatever was passed in.
        this.isRedDotActivated = sharedPreferences.isRedDotActivated

        // An empty adjustment list is treated like null and leaves priceAdjustmentsDetails and
        // couponCode at their constructor values.
        remoteBasketItem.price_adjustments?.takeIf { it.isNotEmpty() }
            ?.let { priceAdjustments ->
                this.priceAdjustmentsDetails = priceAdjustments.map { priceAdj ->
                    LocalPriceAdjustment(
                        couponCode = priceAdj.coupon_code,
                        appliedDiscount = priceAdj.applied_discount,
                        priceAdjustmentItemText = priceAdj.item_text,
                        cLegalText = priceAdj.cLegalText,
                        cShowLegalTermsCart = priceAdj.cShowLegalTermsCart,
                        cStrikePromotion = priceAdj.cIsStrikePromotion,
                        promotionId = priceAdj.promotion_id
                    )
                }
                // Only the first adjustment's coupon code is kept, even when several exist, and it
                // may be null.
                this.couponCode = priceAdjustments[0].coupon_code
            }

        // From here on fields are overwritten unconditionally, so a null in the remote item
        // replaces any constructor argument. stepQuantity is always reset to 1.
        this.itemText = remoteBasketItem.item_text
        this.stepQuantity = 1
        this.brandId = remoteBasketItem.cBrand?.id
        this.skuName = remoteBasketItem.cSkuName
        this.basketItemId = remoteBasketItem.item_id
        this.cActualDiscount_2 = remoteBasketItem.cActualDiscount
        // Example: cSalesPrice 19.9 and price 25.0 give "19.9". With cSalesPrice null, the result
        // is "25.0".
        this.variantFinalPrice = getVariantFinalPrice(remoteBasketItem)
        this.engravingDetails = setEngravingDetails(remoteBasketItem)
        // The string template turns a null cPrice into the text null rather than a null reference.
        this.variantInitialPrice = "${remoteBasketItem.cPrice}"
        // Must run before the next line, because getVariantPromotionName reads this property.
        this.isVariantOnDiscount = isVariantOnDiscount(remoteBasketItem)
        this.variantPromotionName = getVariantPromotionName(remoteBasketItem)
        this.isBonus = remoteBasketItem.bonus_product_line_item ?: false
        this.pId = remoteBasketItem.c_pid
        this.initialPriceValue = remoteBasketItem.cPrice
        this.finalPriceValue = getProductFinalPriceValue(remoteBasketItem)
        this.currency = remoteBasketItem.currency
        this.bonusDiscountLineItemId = remoteBasketItem.bonus_discount_line_item_id

    }

    // A null isCExcludedFromPromotion counts as false, so both this and the preference flag must
    // be true.
    fun shouldShowRedDot(): Boolean = if (isRedDotActivated && isCExcludedFromPromotion == true) true else false

    fun getEngravingDetailsList(): List<SingleEngrave>? = engravingDetails?.engravingDetailsList

    // Returns 0 when there are no engraving details or no list.
    fun getNbEngravings(): Int = getEngravingDetailsList()?.size ?: 0

    // Null or empty input leaves any existing list unchanged. Otherwise the list is replaced, not
    // appended to, and countBonusDiscountLineItems is not updated.
    fun setLocalBonusDiscountLineItems(discountLineItems: Array<BonusDiscountLineItem>?) {
        if (discountLineItems.isNullOrEmpty()) {
            return
        }
        bonusDiscountLineItems = mutableListOf()
        discountLineItems.forEach { remote ->
            val bonusProducts = remote.bonus_products?.toList() ?: emptyList()
            bonusDiscountLineItems?.add(
                LocalBonusDiscountLineItem(
                    id = remote.id,
                    bonus_products = bonusProducts,
                    coupon_code = remote.coupon_code,
                    max_bonus_items = remote.max_bonus_items,
                    promotion_id = remote.promotion_id,
                )
            )
        }
    }

    fun setGwpPromos(gwpPromos: Array<GwpPromosItem>?) {
        // Null resets the promotions to an empty list, so getGwpLegalText then returns null.
        if (gwpPromos == null) {
            localPromotionBaskets = mutableListOf()
            return
        }

        // Entries lacking an id or a strike flag are dropped, so the false fallback below does not
        // apply to any retained entry.
        localPromotionBaskets = gwpPromos
            .filter { it.promotion?.iD != null && it.promotion?.isStrikePromotion != null }
            .map { remote ->
                LocalPromotionBasket(
                    id = remote.promotion?.iD,
                    isStrikePromotion = remote.promotion?.isStrikePromotion ?: false,
                    legalText = remote.promotion?.promotionLegals,
                    products = remote.products,
                )
            }
            .toMutableList()
    }

    // Takes the first non-null legalText in list order and stores it in gwpLegalText. A null
    // result also overwrites any earlier value.
    fun getGwpLegalText(): String? = localPromotionBaskets?.firstNotNullOfOrNull {
        it.legalText
    }.also {
        gwpLegalText = it
    }

    private fun getVariantFinalPrice(remoteBasketItem: BasketItem): String {
        return if (remoteBasketItem.cSalesPrice != null) {
            remoteBasketItem.cSalesPrice.toString()
        } else remoteBasketItem.price.toString()
    }

    private fun setEngravingDetails(remoteBasketItem: BasketItem): EngravingDetails? {
        return remoteBasketItem.engraveDetails?.let {
            // If the engraving data is malformed, Gson throws and construction of the item fails.
            Gson().fromJson(
                it,
                EngravingDetails::class.java
            )
        }
    }

    private fun getVariantPromotionName(remoteBasketItem: BasketItem): String? {
        val dynamicFlag = remoteBasketItem.let {
            ProductUtils.getDynamicFlag(it.cProductFlag)
        }
        // textAoc wins over text1. When neither is filled, or isVariantOnDiscount is still false,
        // the result is null.
        return if (isVariantOnDiscount && dynamicFlag != null) {
            with(dynamicFlag) {
                when {
                    StringUtils.isFilled(textAoc) -> textAoc
                    StringUtils.isFilled(text1) -> text1
                    else -> null
                }
            }
        } else null
    }

    private fun getProductFinalPriceValue(remoteBasketItem: BasketItem?): Double? {
        return remoteBasketItem?.let {
            if (it.cSalesPrice != null) {
                it.cSalesPrice
            } else {
                it.cPrice
            }
        }
    }

    private fun isVariantOnDiscount(remoteBasketItem: BasketItem): Boolean {
        // Any non-null text1 counts as a discount, even an empty one, while the promotion name
        // requires a filled text.
        return ProductUtils.getDynamicFlag(remoteBasketItem.cProductFlag)?.text1 != null
    }

    // These overrides expose the private constructor fields through the base class getters.
    override fun getCurrency(): String? {
        return currency
    }

    override fun getVariation(): String? {
        return variation
    }

    override fun getPriorPriceValue(): Double? {
        return priorPrice
    }

    override fun getBrandId(): String? {
        return brandId
    }
}
