/*
 * Holds one basket line item read from JSON through Gson field names, on top of SfccBasketItem,
 * and derives category levels from the breadcrumb labels of its item category. The path and level
 * getters all read cItemCategory.breadcrumbLabel again on each call, so they follow any later
 * change to that field.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CItemCategory
import fr.valnodor.aoc2.data.productslist.remote.ProductFlag

/**
 * Parameters without a default (minOrderQuantity, cLimitSkuNumber, cItemCategory, inventory,
 * cDisableBeautyBoard, cPricePerUnit, cPricePerQuantityUnit, cExcludedFromPromotion) must be
 * passed explicitly, even as null, when this class is built in Kotlin.
 */
data class BasketItem(
    @SerializedName("currency") var currency: String? = null,
    @SerializedName("c_image_groups") var imagesLists: List<ImagesList>? = null,
    @SerializedName("c_brand") var cBrand: CBrand? = null,
    @SerializedName("c_productFlags") var cProductFlag: List<ProductFlag>? = null,
    @SerializedName("c_actualDiscount") var cActualDiscount: Double? = null,
    @SerializedName("c_valuePrice") var cRealValuePrice: Double? = null,
    @SerializedName("min_order_quantity") var minOrderQuantity: Int?,
    @SerializedName("c_limitSkuNumber") var cLimitSkuNumber: Double?,
    @SerializedName("c_price") var cPrice: Double? = null,
    @SerializedName("c_sample") var cSample: Boolean? = null,
    @SerializedName("c_salesPrice") var cSalesPrice: Double? = null,
    @SerializedName("c_minPrice") var cMinPrice: Double? = null,
    @SerializedName("c_bvAverageRating") var averageRating: Double? = null,
    @SerializedName("c_variantsCount") var cVariantsCount: Int? = null,
    @SerializedName("c_variationTemplate") var cVariationTemplate: String? = null,
    @SerializedName("c_description") var c_description: String? = null,
    @SerializedName("c_productCible") var c_productCible: String? = null,
    @SerializedName("c_productAxe") var c_productAxe: String? = null,
    @SerializedName("c_pid") var c_pid: String? = null,
    @SerializedName("c_item_category") var cItemCategory: CItemCategory?,
    @SerializedName("c_skuName") var cSkuName: String? = null,
    @SerializedName("c_engrave") var cEngrave: Boolean? = null,
    @SerializedName("inventory") var inventory: Inventory?,
    @SerializedName("c_disableBeautyBoard") var cDisableBeautyBoard: Boolean?,
    @SerializedName("c_prorated_gross_unit_price") var cProductGrossUnitPrice: Double? = null,
    @SerializedName("c_pricePerUnit") var cPricePerUnit: Double?,
    @SerializedName("c_pricePerQuantityUnit") var cPricePerQuantityUnit: String?,
    @SerializedName("c_excludedFromPromotion") var cExcludedFromPromotion: Boolean?
) : SfccBasketItem() {
    // Breadcrumb labels joined with "/" and lowercased, or empty when there are none
    val variantBreadCrumbTrail: String
        get() = cItemCategory?.breadcrumbLabel?.joinToString("/")?.lowercase() ?: ""

    // Takes the first label as it stands, without lowercasing; for labels ["Parfum", "Femme",
    // "Eau"] it gives "Parfum" and the trail gives "parfum/femme/eau". It is null when the
    // category or list is null, or the list is empty.
    val topCategory: String?
        get() = cItemCategory?.breadcrumbLabel?.getOrNull(0)

    // Second label ("Femme" in the example above), or null when fewer than two labels exist.
    val category: String?
        get() = cItemCategory?.breadcrumbLabel?.getOrNull(1)

    // Third label, or null when fewer than three labels exist; labels after the third are reached
    // only through the list or the trail.
    val subCategory: String?
        get() = cItemCategory?.breadcrumbLabel?.getOrNull(2)

    // Unlike the trail, this gives null rather than an empty value when no category or labels are
    // present.
    val breadcrumbLabel: List<String>?
        get() = cItemCategory?.breadcrumbLabel
}
