/*
 * Stateless helpers for product lists. They choose which flag a product shows, build a breadcrumb
 * from categories shared by all listed products, filter mixed lists down to products, check market
 * and refinement settings, and format discount percentages from two prices. Only
 * isProductCountriesEnabled reads outside state, namely MarketConfig.market.
 */
package fr.valnodor.aoc2.utils

import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.data.productslist.remote.ProductFlag
import fr.valnodor.aoc2.data.productslist.remote.ProductFlagType
import fr.valnodor.aoc2.servicecalls.MarketConfig
import java.text.DecimalFormat

object ProductUtils {

    @JvmStatic
    fun getHighestPriorityFlag(productFlags: List<ProductFlag?>): ProductFlag? {
        var highestPriorityStaticFlag: ProductFlag? = null
        var highestPriorityStaticFlagValue = -1 //-1 means that no flag was found yet

        var highestPriorityDynamicFlag: ProductFlag? = null
        var highestPriorityDynamicFlagValue = -1 //-1 means that no flag was found yet

        for (productFlag in productFlags) {
            val flagPriority = productFlag?.priority
            if (productFlag?.type == ProductFlagType.DYNAMIC.type) {
                if (flagPriority != null && (highestPriorityDynamicFlagValue == -1 || flagPriority.toInt() < highestPriorityDynamicFlagValue)) {
                    highestPriorityDynamicFlag = productFlag
                    highestPriorityDynamicFlagValue = flagPriority.toInt()
                }
            } else {
                if (flagPriority != null && (highestPriorityStaticFlagValue == -1 || flagPriority.toInt() < highestPriorityStaticFlagValue)) {
                    highestPriorityStaticFlag = productFlag
                    highestPriorityStaticFlagValue = flagPriority.toInt()
                }
            }
        }

        //Static flags take precedence over dynamic ones
        return if (highestPriorityStaticFlagValue != -1) {
            highestPriorityStaticFlag
        } else if (highestPriorityDynamicFlagValue != -1) {
            highestPriorityDynamicFlag
        } else {
            null
        }
    }

    @JvmStatic
    fun getDynamicFlag(productFlags: List<ProductFlag?>?): ProductFlag? {
        // Takes the first dynamic flag in list order, ignoring priority; a null list gives null.
        return productFlags?.firstOrNull { it?.type == ProductFlagType.DYNAMIC.type }
    }

    @JvmStatic
    fun getPlpBreadcrumbLabel(products: List<LocalProductMainDetails>): ArrayList<String>? {
        if (products.isEmpty()) {
            return null
        }

        val breadCrumbItems: ArrayList<String> = arrayListOf()

        // if all products in plp have same label we use it for breadcrumb
        val resultTopCategory: List<LocalProductMainDetails> = products.distinctBy { it.topCategory }
        if (resultTopCategory.size == 1) {

            breadCrumbItems.add(resultTopCategory[0].topCategory)

            val resultCategory: List<LocalProductMainDetails> = products.distinctBy { it.category }
            if (resultCategory.size == 1) {

                breadCrumbItems.add(resultCategory[0].category)

                val resultSubCategory: List<LocalProductMainDetails> = products.distinctBy { it.subCategory }
                if (resultSubCategory.size == 1) {
                    breadCrumbItems.add(resultSubCategory[0].subCategory)
                }

            }

        }

        // otherwise fall back to the categories of the first product
        if (breadCrumbItems.isEmpty()) {
            breadCrumbItems.add(products.first().topCategory)
            breadCrumbItems.add(products.first().category)
            breadCrumbItems.add(products.first().subCategory)
        }

        return breadCrumbItems
    }

    @JvmStatic
    fun getOnlyProductsObjects(listObjects: List<Any?>?): List<LocalProductMainDetails>? {
        // Null input gives null; null entries and other types are dropped, and the rest keep their
        // order.
        return listObjects?.filterIsInstance<LocalProductMainDetails>()
    }

    /**
     * Return true if the current market shows product countries
     */
    @JvmStatic
    fun isProductCountriesEnabled(): Boolean {
        // Market codes are matched exactly, so any code outside this list gives false.
        return when (MarketConfig.market) {
            "AE", "CZ", "DK", "ES", "GR", "PL", "PT", "RO", "SE" -> true
            else -> false
        }
    }

    /**
     * Looks only at the values, not the keys, and matches "price=" anywhere inside a value.
     */
    fun isPriceRefinementAlreadyUsed(refinements: Map<String, String>): Boolean {
        for (value in refinements.values) {
            if (value.contains("price=")) {
                return true
            }
        }

        return false
    }

    @JvmStatic
    fun getRestInStock(quantity: Int): MutableMap<String, String> {
        val map: MutableMap<String, String> = HashMap()
        map["{{count}}"] = quantity.toString()
        return map
    }

    @JvmStatic
    fun calculateActualDiscount(price: Double?, salesPrice: Double?): String {
        return if (price != null && salesPrice != null) {
            "${((100 - salesPrice * 100 / price) * -1).toInt()}%"
        } else {
            ""
        }
    }

    @JvmStatic
    fun calculatePriorPriceDiscount(priorPrice: Double?, salesPrice: Double?): String? {
        return if (salesPrice != null && priorPrice != null) {
            val discount = ((salesPrice * 100 / (priorPrice)) - 100).toDouble()

            if (priorPrice != salesPrice) {
                val prefix = if (priorPrice < salesPrice) "+" else ""
                val vsat = DecimalFormat("0.0").format(discount)
                "$prefix${vsat.removeSuffix(".0")}%"
            } else {
                "0%"
            }
        } else null
    }


}
