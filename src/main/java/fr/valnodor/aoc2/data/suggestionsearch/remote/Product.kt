/*
 * Holds one product entry from a remote suggestion search response, as read by Gson. Each Kotlin
 * property is bound to its JSON key through @SerializedName, and nested objects are parsed into
 * their own types: CBrand, CImageGroup, CItemCategory and CProductFlag.
 */
package fr.valnodor.aoc2.data.suggestionsearch.remote

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter defaults to null, so Kotlin also generates a no-argument
 * constructor; Gson can use it and then set fields by reflection. A key that is absent from the
 * JSON, or sent as null, therefore leaves its property null, so callers must null-check every
 * value. The keys "c_price" and "price" are separate and land in cPrice and price, which are not
 * merged. Counts such as c_bvReviewCount are typed Double, so a JSON 12 reads as 12.0. All
 * properties are var and can change after parsing, and the generated equals and hashCode compare
 * every property, including the lists.
 */
data class Product(
    @SerializedName("c_brand")
    var cBrand: CBrand? = null,
    @SerializedName("c_bvAverageRating")
    var cBvAverageRating: Double? = null,
    @SerializedName("c_bvProductReviewsUrl")
    var cBvProductReviewsUrl: String? = null,
    @SerializedName("c_bvRatingRange")
    var cBvRatingRange: Double? = null,
    @SerializedName("c_bvRecommendedCount")
    var cBvRecommendedCount: Double? = null,
    @SerializedName("c_bvReviewCount")
    var cBvReviewCount: Double? = null,
    @SerializedName("c_default_variant_id")
    var cDefaultVariantId: String? = null,
    @SerializedName("c_default_variation_attribute_name")
    var cDefaultVariationAttributeName: String? = null,
    @SerializedName("c_description")
    var cDescription: String? = null,
    @SerializedName("c_image_groups")
    var cImageGroups: List<CImageGroup>? = null,
    @SerializedName("c_isProductSet")
    var cIsProductSet: Boolean? = null,
    @SerializedName("c_item_category")
    var cItemCategory: CItemCategory? = null,
    @SerializedName("c_maxPrice")
    var cMaxPrice: Double? = null,
    @SerializedName("c_minPrice")
    var cMinPrice: Double? = null,
    @SerializedName("c_orderable")
    var cOrderable: Boolean? = null,
    @SerializedName("c_perpetual")
    var cPerpetual: Boolean? = null,
    @SerializedName("c_salesPrice")
    var cSalesPrice: Double? = null,
    @SerializedName("c_price")
    var cPrice: Double? = null,
    @SerializedName("c_totalPrice")
    var cTotalPrice: Double? = null,
    @SerializedName("c_productFlag")
    var cProductFlag: CProductFlag? = null,
    @SerializedName("c_sample")
    var cSample: Boolean? = null,
    @SerializedName("c_swatchImage")
    var cSwatchImage: String? = null,
    @SerializedName("c_tag1enable")
    var cTag1enable: Boolean? = null,
    @SerializedName("c_tag3enable")
    var cTag3enable: Boolean? = null,
    @SerializedName("c_tag5enable")
    var cTag5enable: Boolean? = null,
    @SerializedName("c_tag6enable")
    var cTag6enable: Boolean? = null,
    @SerializedName("c_tag7enable")
    var cTag7enable: Boolean? = null,
    @SerializedName("c_tag8enable")
    var cTag8enable: Boolean? = null,
    @SerializedName("c_tag9enable")
    var cTag9enable: Boolean? = null,
    @SerializedName("c_tagEcoTaxEnable")
    var cTagEcoTaxEnable: Boolean? = null,
    @SerializedName("c_tagsEnabled")
    var cTagsEnabled: List<String>? = null,
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("price")
    var price: Double? = null,
    @SerializedName("product_id")
    var productId: String? = null,
    @SerializedName("product_name")
    var productName: String? = null,
    @SerializedName("_type")
    var type: String? = null,
    @SerializedName("c_isPriorPriceProduct")
    var cIsPriorPriceProduct: Boolean? = null,
    @SerializedName("c_priorPrice")
    var cPriorPrice: Double? = null,
    @SerializedName("c_variation")
    var cVariation: String? = null,
    @SerializedName("c_actualDiscount")
    var cActualDiscount: Double? = null
)
