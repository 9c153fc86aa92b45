/*
 * Describes one product entry of a remote product-list response, with Gson filling each property
 * from the JSON key named in its SerializedName annotation. Every property is nullable, so a key
 * missing from the payload leaves that property null rather than failing the parse. The properties
 * are vars, so values can be changed after parsing. The computed properties in the class body take
 * no stored state of their own. Each one reads the nested category or delivery objects on every
 * access, so they reflect later reassignments of those vars.
 */
package fr.valnodor.aoc2.data.productslist.remote

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CBrand
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CDeliveryAvailabilityData
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CItemCategory
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.WarehouseStock
import fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails.CModalInformations

/**
 * Three constructor parameters have no default value, so Kotlin generates no no-argument
 * constructor for this class. When there is no such constructor, Gson allocates the object without
 * calling any constructor. Kotlin default values are then not applied during parsing, but absent
 * keys still come out as null because Gson leaves unset fields at their JVM default. When building
 * instances in code, those three parameters must be passed explicitly.
 */
data class RemoteProductListDetails(

    @SerializedName("c_actualDiscount")
    var cActualDiscount: Double? = null,

    @SerializedName("c_brand")
    var brand: CBrand? = null,

    @SerializedName("c_brandSpace")
    var brandSpace: List<BrandSpace>? = null,

    @SerializedName("c_image_groups")
    var imagesGroups: List<ImagesList>? = null,

    @SerializedName("c_bvAverageRating")
    var averageRating: Double? = null,

    @SerializedName("c_bvProductReviewsUrl")
    var cBvProductReviewsUrl: String? = null,

    @SerializedName("c_bvRatingRange")
    var cBvRatingRange: Double? = null,

    @SerializedName("c_bvRecommendedCount")
    var cBvRecommendedCount: Double? = null,

    @SerializedName("c_bvReviewCount")
    var cBvReviewCount: Double? = null,

    @SerializedName("c_default_variation_attribute_name")
    var cDefaultVariationAttributeName: String? = null,

    @SerializedName("c_isProductSet")
    var isProductSet: Boolean? = null,

    @SerializedName("c_displayPromotionMsgAsPrice")
    var shouldDisplayPromotionMessageAsPrice: Boolean? = null,

    @SerializedName("c_promoDetails")
    var promoDetails: String? = null,

    @SerializedName("c_totalPrice")
    var totalPrice: Double? = null,

    @SerializedName("c_productsetcount")
    var productSetCount: Int? = null,

    @SerializedName("c_price")
    var cPrice: Double? = null,

    @SerializedName("c_minPrice")
    var cMinPrice: Double? = null,

    @SerializedName("c_pricePerQuantityUnit")
    var cPricePerQuantityUnit: String? = null,

    @SerializedName("c_pricePerUnit")
    var cPricePerUnit: Double? = null,

    @SerializedName("c_productAxe")
    var cProductAxe: String? = null,

    @SerializedName("c_productCible")
    var cProductCible: String? = null,

    @SerializedName("c_productFlags")
    var productFlags: List<ProductFlag>? = null,

    @SerializedName("c_productMarche")
    var cProductMarche: String? = null,

    @SerializedName("c_productNature")
    var cProductNature: String? = null,

    @SerializedName("c_productRange")
    var cProductRange: String? = null,

    @SerializedName("c_productRayon")
    var cProductRayon: String? = null,

    @SerializedName("c_productUnderBrand")
    var cProductUnderBrand: String? = null,

    @SerializedName("c_salesPrice")
    var cSalesPrice: Double? = null,

    @SerializedName("c_valuePrice")
    var cRealValuePrice: Double? = null,

    @SerializedName("c_variantsCount")
    var cVariantsCount: Int? = null,

    @SerializedName("c_variationTemplate")
    var cVariationTemplate: String? = null,

    @SerializedName("product_type")
    var productType: ProductType? = null,

    @SerializedName("currency")
    var currency: String? = null,

    @SerializedName("hit_type")
    var hitType: String? = null,

    @SerializedName("image")
    var productImage: ProductImage? = null,

    @SerializedName("orderable")
    var orderable: Boolean? = null,

    @SerializedName("price")
    var price: Double? = null,

    @SerializedName("product_id")
    var productId: String? = null,

    @SerializedName("product_name")
    var productName: String? = null,

    @SerializedName("_type")
    var type: String? = null,

    @SerializedName("c_swatchImage")
    var swatchImage: String? = null,

    @SerializedName("c_default_variant_id")
    var defaultVariantId: String? = null,

    @SerializedName("c_engrave")
    var cEngrave: Boolean? = null,

    @SerializedName("c_disableBeautyBoard")
    var cDisableBeautyBoard: Boolean?,

    @SerializedName("c_item_category")
    var cItemCategory: CItemCategory?,

    @SerializedName("c_deliveryAvailabilityData")
    var cDeliveryAvailabilityData: CDeliveryAvailabilityData?,

    @SerializedName("c_isPriorPriceProduct")
    var cIsPriorPriceProduct: Boolean? = null,

    @SerializedName("c_priorPrice")
    var cPriorPrice: Float? = null,

    @SerializedName("c_variation")
    var cVariation: String? = null,

    @SerializedName("c_modalInformations")
    var cModalInformations: CModalInformations? = null

)
{

    // The category breadcrumb is read by position, and getOrNull returns null instead of throwing
    // when the list is too short. The safe calls also yield null when the category object or its
    // label list is missing. For example, the labels ["A", "B"] give topCategory "A", category "B"
    // and subCategory null.
    val topCategory: String? get() = cItemCategory?.breadcrumbLabel?.getOrNull(0)
    // Second breadcrumb entry; it is null for a list of fewer than two labels, for example ["A"].
    val category: String? get() = cItemCategory?.breadcrumbLabel?.getOrNull(1)
    // Third breadcrumb entry; entries after index 2 are not exposed by any of these getters.
    val subCategory: String? get() = cItemCategory?.breadcrumbLabel?.getOrNull(2)
    // Returns the full label list held by the nested category object, or null when either that
    // object or its list is absent.
    val breadcrumbLabel: List<String>? get() = cItemCategory?.breadcrumbLabel
    // Shortcut to the warehouse stock inside the delivery data; it is null when the delivery data
    // itself is absent.
    val warehouseStockInfo: WarehouseStock? get() = cDeliveryAvailabilityData?.warehouseStock

}
