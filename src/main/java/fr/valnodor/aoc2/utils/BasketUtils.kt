/*
 * Stateless basket helpers used from Java through @JvmStatic. They build a promo message from a
 * price adjustment and find locally stored products the remote basket lacks. That comparison uses
 * product id plus engraving details parsed with Gson. They also check whether a coupon is already
 * applied and decide whether VAT should show for the current market.
 */
package fr.valnodor.aoc2.utils

import com.google.gson.Gson

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.basket.local.LocalBasket
import fr.valnodor.aoc2.data.basket.local.LocalBasketItem
import fr.valnodor.aoc2.data.basket.local.LocalPriceAdjustment
import fr.valnodor.aoc2.data.basket.remote.Discount
import fr.valnodor.aoc2.data.basket.remote.ProductToAddToBasketData
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.data.productsdetails.local.EngravingDetails
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

import org.koin.java.KoinJavaComponent

/**
 * class to group static basket methods
 */
object BasketUtils {

    /**
     * Returns null when the adjustment has no appliedDiscount or its type is not handled below.
     */
    @JvmStatic
    fun getPromoMessage(localBasketItem: LocalBasketItem, localPriceAdjustment: LocalPriceAdjustment): StringData? {
        with(localPriceAdjustment) {
            return appliedDiscount?.let { (type, rawValue, percentageDisplay) ->
                val aoc2SharedPref : Aoc2SharedPreferences = KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value
                // The double negation reduces to: cActualDiscount_2 is non-null and the brand is
                // special. Only then does the shorter sale wording, without the product name,
                // apply.
                val isExistingPriceDiscountForBrand = !(localBasketItem.cActualDiscount_2 == null || !aoc2SharedPref.isSpecialBrand(localBasketItem.brand))
                when (type) {
                    Discount.Type.percentage -> {
                        if(isExistingPriceDiscountForBrand){
                            // A percentageDisplay of 20 becomes "20%" in the {{discount}}
                            // placeholder.
                            StringData(R.string.checkout_coupon_sku_sale_discount, hashMapOf("{{discount}}" to "${percentageDisplay}%"))
                        }else StringData(R.string.checkout_coupon_sku_discount, hashMapOf(
                            "{{product}}" to localBasketItem.itemText.orEmpty(),
                            "{{discount}}" to "${percentageDisplay}%"))
                    }
                    Discount.Type.amount -> {
                        // rawValue is formatted with the item's currency code, and an asterisk is
                        // appended in both wordings.
                        val currencyForSelectedCountry = CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(localBasketItem.currency, rawValue)
                        if(isExistingPriceDiscountForBrand){
                            StringData(R.string.checkout_coupon_sku_sale_discount, hashMapOf("{{discount}}" to "$currencyForSelectedCountry*"))
                        }else StringData(R.string.checkout_coupon_sku_discount, hashMapOf(
                            "{{product}}" to localBasketItem.itemText.orEmpty(),
                            "{{discount}}" to "$currencyForSelectedCountry*"))
                    }
                    // Free items reuse the adjustment's own text rather than a resource.
                    Discount.Type.free -> {
                        StringData(localPriceAdjustment.priceAdjustmentItemText)
                    }
                    Discount.Type.bonus -> {
                        StringData(R.string.checkout_coupon_sku_free)
                    }
                    else -> null
                }
            }
        }
    }

    /**
     * Keeps each local product unless the remote basket has the same productId and equal
     * engraving. An item present remotely with different engraving is still returned as missing.
     */
    @JvmStatic
    fun getDaoProductsMissingInRemoteBasket(remoteBasket: RemoteBasket, daoItemsList: List<ProductToAddToBasketData>):
        List<ProductToAddToBasketData> {
        // If productItems is null, the list is empty, so every local product is returned.
        val remoteBasketProdList: List<String?> = remoteBasket.productItems?.map { it.productId } ?: arrayListOf()
        return daoItemsList.filter { daoProduct ->
            !(remoteBasketProdList.contains(daoProduct.productId) && remoteAndDaoEngravingDetailsAreEqual(remoteBasket.getBasketItemByVariantId(daoProduct.productId)?.engraveDetails,daoProduct.engravingDetails))
        }
    }

    private fun remoteAndDaoEngravingDetailsAreEqual(remoteEngravingDetails: String?,daoEngravingDetails: EngravingDetails?) : Boolean {
        val gson = Gson()
        return when{
            remoteEngravingDetails == null && daoEngravingDetails == null -> true
            // Gson returns null for a null string, so a null remote value with non-null local
            // details ends up false. A malformed JSON string throws JsonSyntaxException.
            gson.fromJson(remoteEngravingDetails, EngravingDetails::class.java) == daoEngravingDetails -> true
            else -> false
        }
    }

    @JvmStatic
    fun isCouponAlreadyUsed(couponCode: String?, remoteBasket: RemoteBasket?): Boolean {
        // A null remoteBasket or null lists count as not applied. A coupon matches either a coupon
        // item code or an order-level adjustment's coupon code.
        val isApplied1 = remoteBasket?.coupon_items?.any {
            it.code == couponCode
        } ?: false
        val isApplied2 = remoteBasket?.order_price_adjustments?.any {
            it.coupon_code == couponCode
        } ?: false
        return isApplied1 || isApplied2
    }

    @JvmStatic
    fun shouldShowVat(basket: LocalBasket): Boolean {

        val booleanForIsCvatEnabled = arrayOf(basket.cVATValue, basket.cVATTitle).letIfAllNotNull { true } ?: false

        // VAT needs the flag above and is hidden for markets "KW", "OM" and "QA".
        return (booleanForIsCvatEnabled && (MarketConfig.market != "KW" && MarketConfig.market != "OM" && MarketConfig.market != "QA"))
    }
}
