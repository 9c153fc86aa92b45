/*
 * Adapts a remote secondary-details payload into a local model for one product. It builds a
 * ProductSecondaryDetailsUtils from the remote product and shared preferences, and most properties
 * copy that helper's values once, during construction. The marketing banner id and variant info
 * come straight from the remote object. The promotion banner is built from the remote promotion
 * list. The variant methods at the end ask the helper again on each call, passing the current
 * variantId.
 */
package fr.valnodor.aoc2.data.productsdetails.local

import fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails.CVariantInfo
import fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails.PdpProductSecondaryDetails
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.custom.shadeselector.ShadeItem
import fr.valnodor.aoc2.utils.ProductSecondaryDetailsUtils
import fr.valnodor.aoc2.utils.StringData

class LocalProductSecondaryDetails(remoteProduct: PdpProductSecondaryDetails, aoc2SharedPreferences: Aoc2SharedPreferences) {


    /**
     * Declared before the properties below because their initializers read from it, and Kotlin
     * runs property initializers in declaration order.
     */
    private val productSecondaryDetailsUtils = ProductSecondaryDetailsUtils(remoteProduct, aoc2SharedPreferences)


    val productMasterId: String? = productSecondaryDetailsUtils.productMasterId
    /**
     * Mutable: reassigning it changes which variant the methods below describe, but values already
     * copied into the other properties stay as they were.
     */
    var variantId = productSecondaryDetailsUtils.variantId
    val variantsShades: List<ShadeItem>? = productSecondaryDetailsUtils.variantsShades
    val variantsCount = productSecondaryDetailsUtils.variantsCount
    val variantsMlDetailsList: List<VariantsDetails>? = productSecondaryDetailsUtils.variantsMlFullInfo
    val isProductSet = productSecondaryDetailsUtils.isProductSet
    val productSetTotalPrice = productSecondaryDetailsUtils.productSetTotalPrice
    val productSetSalesPrice = productSecondaryDetailsUtils.productSetSalesPrice
    var productSetTotalPriceValue = productSecondaryDetailsUtils.productSetTotalPriceValue
    var productSetSalesPriceValue = productSecondaryDetailsUtils.productSetSalesPriceValue
    val productSetPrimaryCategory: String? = productSecondaryDetailsUtils.productSetPrimaryCategory
    val isVariantAvailableForCLickAndCollect = productSecondaryDetailsUtils.isVariantAvailableForClickAndCollect
    var productSetCountMessage: StringData? = productSecondaryDetailsUtils.productSetCountMessage
    var isProductSetAvailable = productSecondaryDetailsUtils.isProductSetAvailable

    var marketingBannerId = remoteProduct.cMarketingBannerIDAOC

    /**
     * Null when the remote list is null or empty, because getOrNull(0) returns null instead of
     * throwing.
     */
    var promotionBanner = getPromosList(remoteProduct.cProductPromotions)

    // Only the first promotion of the list is used for the banner
    private fun getPromosList(cProductPromotions: List<PdpProductSecondaryDetails.CProductPromotion>?): LocalPromotionBanner? {
        return cProductPromotions?.getOrNull(0)?.let { LocalPromotionBanner(it) }
    }

    var brandApplicationLogo = productSecondaryDetailsUtils.brandApplicationLogo
    var initialPriceValue = productSecondaryDetailsUtils.productInitialPriceValue
    var finalPriceValue = productSecondaryDetailsUtils.productFinalPriceValue

    /**
     * Kept as the raw remote list, so both the list and its entries may be null.
     */
    var variantsInfo: List<CVariantInfo?>? = remoteProduct.cVariantInfo

    fun getVariantPriceDetails(): VariantPriceDetails {
        return productSecondaryDetailsUtils.getVariantPriceDetails(variantId)
    }

    fun getVariantFinalPrice(): String? {
        return productSecondaryDetailsUtils.getVariantFinalPrice(variantId)
    }

    fun getVariantDiscount(): String? {
        // Builds the same full price details as getVariantPriceDetails and keeps only
        // discountValue.
        return productSecondaryDetailsUtils.getVariantPriceDetails(variantId).discountValue
    }

    fun isVariantOnDiscount(): Boolean {
        return productSecondaryDetailsUtils.isVariantOnDiscount(variantId)
    }

    fun getVariantPromotionName(): String? {
        return productSecondaryDetailsUtils.variantPromotionName(variantId)
    }


}
