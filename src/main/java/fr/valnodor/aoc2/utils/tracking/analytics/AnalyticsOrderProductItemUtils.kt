/*
 * Builds the Firebase parameter map for one product line of an order. getFbaOrderProductItemMap
 * reads the basket item and the order and fills each key through a small private helper, so a
 * change to a value's format belongs in that helper. Text values are lowercased with Locale.ROOT,
 * several missing strings become "" and the unit price uses a comma as decimal separator. Some
 * keys are always sent as null or empty so that the event keeps a fixed set of keys.
 */
package fr.valnodor.aoc2.utils.tracking.analytics

import fr.valnodor.aoc2.data.basket.remote.BasketItem
import fr.valnodor.aoc2.data.order.remote.Order
import fr.valnodor.aoc2.utils.FbaUtils
import fr.valnodor.aoc2.utils.ProductUtils
import fr.valnodor.aoc2.utils.StringUtils
import java.util.Locale

object AnalyticsOrderProductItemUtils {

    /**
     * Each call returns a new HashMap. The order supplies the currency, the transaction id and
     * whether any coupon applies, and every other value comes from the item.
     */
    fun getFbaOrderProductItemMap(productItem: BasketItem, order: Order) : Map<String, Any?> {
        return hashMapOf(
            "item_id" to productItem.c_pid,
            "item_name" to productItem.product_name,
            "item_variant" to productItem.productId,
            "product_sku_name" to productItem.cSkuName,
            "product_sku_availability" to null,
            "price" to (getProductPrice(productItem) ?: "0,0"),
            "product_initial_price" to  productItem.cPrice,
            "product_discount" to getProductDiscount(productItem),
            "product_special_promo" to getProductSpecialPromo(productItem),
            "product_special_promo_name" to getProductSpecialPromoName(productItem),
            "currency" to getCurrency(order),
            "item_brand" to getProductBrand(productItem),
            "item_category" to getProductCategory(productItem),
            "quantity" to FbaUtils.fbaIntToDouble(productItem.quantity),
            "product_promotion" to getProductPromotion(productItem, order),
            "coupon" to getProductCouponCode(productItem),
            "transaction_id" to getTransactionId(order),
            "product_customizable" to isProductCustomizable(productItem),
            "product_customized" to null,
            "product_customization_price" to null,
            "product_instock" to "",//always empty 
        )
    }

    private fun getShipping(order: Order?): Double {
        return order?.shippingTotal ?: 0.0
    }

    private fun getTransactionId(order: Order?): String {
        return order?.orderNo?.lowercase(Locale.ROOT) ?: ""
    }

    fun getCurrency(order: Order?): String {
        return order?.currency?.lowercase(Locale.ROOT) ?: ""
    }

    private fun getProductPromotion(productItem: BasketItem, order: Order): String {
        // Two flags pick one of four labels: a nonzero sales price on the item and a non-null
        // coupon list on the order. For example, a sales price of 9.99 with no coupon list gives
        // "crossed out price", and neither gives "without promotion".
        val promotion = if (!isThereProductPromotion(productItem) && (order.coupon_items == null)) {
            "without promotion"
        } else if (isThereProductPromotion(productItem) && (order.coupon_items == null)) {
            "crossed out price"
        } else if (!isThereProductPromotion(productItem) && (order.coupon_items != null)) {
            "coupon code"
        } else {
            "coupon code and crossed out price"
        }

        return promotion.lowercase(Locale.ROOT)
    }

    private fun getProductPrice(productItem: BasketItem): String? {
        // Gives the per-unit price after item discount. For example, priceAfterItemDiscount 25.0
        // with quantity 2 gives 12.5, which becomes "12,5". A null quantity returns null, and the
        // map then uses "0,0".
        return productItem.quantity?.toInt()?.let { quantity ->
            val priceAfterItemDiscountFormatted = productItem.priceAfterItemDiscount?.div(quantity)
            priceAfterItemDiscountFormatted.toString().replace(".", ",")
        }
    }

    private fun getProductDiscount(productItem: BasketItem): Double {
        // The non-null assertion is only reached after isThereProductPromotion returned true,
        // which requires cSalesPrice to be non-null and nonzero. The discount is price minus sales
        // price, or 0.0 when price is null.
        return if (isThereProductPromotion(productItem)) productItem.price?.minus(productItem.cSalesPrice!!) ?: 0.0 else 0.0
    }

    private fun getProductSpecialPromo(productItem: BasketItem): Int {
        return if (isThereProductPromotion(productItem)) 1 else 0
    }

    private fun getProductSpecialPromoName(productItem: BasketItem): String? {
        // Takes textAoc from the dynamic flag when filled, else text1, else "". It also gives ""
        // when the item has no dynamic flag.
        val textAoc = ProductUtils.getDynamicFlag(productItem.cProductFlag)?.let { dynamicFlag ->
            if (StringUtils.isFilled(dynamicFlag.textAoc)) {
                return@let dynamicFlag.textAoc
            }

            if (StringUtils.isFilled(dynamicFlag.text1)) {
                return@let dynamicFlag.text1
            }
            "" // default value
        } ?: ""

        return textAoc
    }

    private fun getProductBrand(productItem: BasketItem): String? {
        return productItem.cBrand?.name?.lowercase(Locale.ROOT)
    }

    private fun getProductCategory(productItem: BasketItem): String {
        return productItem.variantBreadCrumbTrail.lowercase(Locale.ROOT)
    }

    private fun isProductCustomizable(productItem: BasketItem): String {
        // A null cEngrave counts as not customizable and yields "n".
        return if (productItem.cEngrave == true) "y" else "n"
    }

    private fun getProductCouponCode(productItem: BasketItem): String {
        // Only the coupon of the first price adjustment is reported. It is "" when the list is
        // null or empty or that entry has no code.
        return productItem.price_adjustments?.getOrNull(0)?.coupon_code ?: ""
    }

    private fun isThereProductPromotion(productItem: BasketItem): Boolean {
        // A null sales price is treated like 0.0, so only a nonzero sales price marks the item as
        // promoted.
        return (productItem.cSalesPrice ?: 0.0) != 0.0
    }


}
