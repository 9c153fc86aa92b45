/*
 * Holds one product's secondary details as Gson decodes them from JSON, with each property bound
 * to a JSON key through @SerializedName. Gson fills the outer class, the nested promotion class
 * and the referenced nested types straight from the response. Callers then read the properties
 * directly or through two helpers. One helper exposes the delivery availability data. The other
 * finds a variant's unit price by scanning the variant info list. The helpers read only the
 * instance's own fields, so they return null until those fields have been populated.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CDeliveryAvailabilityData
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.ImageGroup

/**
 * Every property is nullable, so a key missing from the JSON leaves its property null instead of
 * failing decoding. The trailing comments record the JSON type each key is expected to carry.
 * Where the property name differs from its key, the key decides the mapping: c_valuePrice fills
 * cRealValuePrice, c_totalPrice fills totalPrice, c_displayPromotionMsgAsPrice fills
 * shouldDisplayPromotionMessageAsPrice and c_variantsInfo fills cVariantInfo. cBrand is typed Any,
 * so Gson builds whatever structure the JSON holds there, with numbers read as Double. The
 * generated equals and hashCode compare imageGroups by array identity, while List properties
 * compare by content.
 */
data class PdpProductSecondaryDetails(
    @SerializedName("brand") //String
    var brand: String?,
    @SerializedName("c_actualDiscount") //Double
    var cActualDiscount: Double?,
    @SerializedName("c_airplaneApprovalEnabled") //Boolean
    var cAirplaneApprovalEnabled: Boolean?,
    @SerializedName("c_brandApplicationLogo") //String
    var cBrandApplicationLogo: String?,
    @SerializedName("c_brandLogo") //CBrandLogo
    var cBrandLogo: CBrandLogo?,
    @SerializedName("c_brand") //Any
    var cBrand: Any?,
    @SerializedName("c_bvAnswersCount") //Double
    var cBvAnswersCount: Double?,
    @SerializedName("c_bvAverageRating") //Double
    var cBvAverageRating: Double?,
    @SerializedName("c_bvProductReviewsUrl") //String
    var cBvProductReviewsUrl: String?,
    @SerializedName("c_bvQuestionsCount") //Double
    var cBvQuestionsCount: Double?,
    @SerializedName("c_bvRatingRange") //Double
    var cBvRatingRange: Double?,
    @SerializedName("c_bvRecommendedCount") //Double
    var cBvRecommendedCount: Double?,
    @SerializedName("c_bvReviewCount") //Double
    var cBvReviewCount: Double?,
    @SerializedName("c_christmasAnimationEnabled") //Boolean
    var cChristmasAnimationEnabled: Boolean?,
    @SerializedName("c_coffretEnabled") //Boolean
    var cCoffretEnabled: Boolean?,
    @SerializedName("c_composition") //String
    var cComposition: String?,
    @SerializedName("c_default_variant_id") //String
    var cDefaultVariantId: String?,
    @SerializedName("image_groups") //Array<ImageGroup>
    var imageGroups: Array<ImageGroup>?,
    @SerializedName("c_image_groups") //List<CImageGroup>?
    var cImageGroups: List<CImageGroup>?,
    @SerializedName("c_productSetPromo") //CProductSetPromo
    var cProductSetPromo: CProductSetPromo?,
    @SerializedName("c_productsetcount") //Double
    var cProductsetcount: Double?,
    @SerializedName("c_default_variant_image_groups") //List<CDefaultVariantImageGroup>
    var cDefaultVariantImageGroups: List<CDefaultVariantImageGroup>?,
    @SerializedName("c_default_variant_inventory") //CDefaultVariantInventory
    var cDefaultVariantInventory: CDefaultVariantInventory?,
    @SerializedName("c_default_variant_name") //String
    var cDefaultVariantName: String?,
    @SerializedName("c_default_variation_attribute_name") //String
    var cDefaultVariationAttributeName: String?,
    @SerializedName("c_deliveryAvailabilityData") // CDeliveryAvailabilityData
    var cDeliveryAvailabilityData: CDeliveryAvailabilityData?,
    @SerializedName("c_disableBazaarVoice") //Boolean
    var cDisableBazaarVoice: Boolean?,
    @SerializedName("c_disableBeautyBoard") //Boolean
    var cDisableBeautyBoard: Boolean?,
    @SerializedName("c_displayName") //String
    var cDisplayName: String?,
    @SerializedName("c_enableClickCollect") //Boolean
    var cEnableClickCollect: Boolean?,
    @SerializedName("c_enableClickCollectDefaultSku") //Boolean
    var cEnableClickCollectDefaultSku: Boolean?,
    @SerializedName("c_excludedFromPromotion") //Boolean
    var cExcludedFromPromotion: Boolean?,
    @SerializedName("c_flag1enable") //Boolean
    var cFlag1enable: Boolean?,
    @SerializedName("c_flag2enable") //Boolean
    var cFlag2enable: Boolean?,
    @SerializedName("c_flag3enable") //Boolean
    var cFlag3enable: Boolean?,
    @SerializedName("c_flag4enable") //Boolean
    var cFlag4enable: Boolean?,
    @SerializedName("c_flag5enable") //Boolean
    var cFlag5enable: Boolean?,
    @SerializedName("c_flag6enable") //Boolean
    var cFlag6enable: Boolean?,
    @SerializedName("c_flag7enable") //Boolean
    var cFlag7enable: Boolean?,
    @SerializedName("c_forHerEnabled") //Boolean
    var cForHerEnabled: Boolean?,
    @SerializedName("c_forHimEnabled") //Boolean
    var cForHimEnabled: Boolean?,
    @SerializedName("c_giftIdeasEnabled") //Boolean
    var cGiftIdeasEnabled: Boolean?,
    @SerializedName("c_hideFromSearch") //Boolean
    var cHideFromSearch: Boolean?,
    @SerializedName("c_inParfumeCategory") //Boolean
    var cInParfumeCategory: Boolean?,
    @SerializedName("c_ingredients") //String
    var cIngredients: String?,
    @SerializedName("c_item_category") //CItemCategory
    var cItemCategory: CItemCategory?,
    @SerializedName("c_inStock") //Boolean
    var cInStock: Boolean?,
    @SerializedName("c_marketingBannerID") //String
    var cMarketingBannerID: String?,
    @SerializedName("c_marketingBannerIDAOC") //String
    var cMarketingBannerIDAOC: String?,
    @SerializedName("c_limitSkuNumber") //Double
    var cLimitSkuNumber: Double?,
    @SerializedName("c_maxPrice") //Double
    var cMaxPrice: Double?,
    @SerializedName("set_products") //List<SetProduct>
    var setProducts: List<SetProduct>?,
    @SerializedName("c_totalPrice") //Double
    var totalPrice: Double? = null,
    @SerializedName("c_promoDetails") //String
    var promoDetails: String? = null,
    @SerializedName("c_displayPromotionMsgAsPrice") //Boolean
    var shouldDisplayPromotionMessageAsPrice: Boolean? = null,
    @SerializedName("c_minPrice") //Double
    var cMinPrice: Double?,
    @SerializedName("c_motherDayAnimationEnabled") //Boolean
    var cMotherDayAnimationEnabled: Boolean?,
    @SerializedName("c_mustHaveBrandEnabled") //Boolean
    var cMustHaveBrandEnabled: Boolean?,
    @SerializedName("c_nameForURL") //String
    var cNameForURL: String?,
    @SerializedName("c_pimmotherDayAnimationEnabled") //Boolean
    var cPimmotherDayAnimationEnabled: Boolean?,
    @SerializedName("c_pimtag5enable") //Boolean
    var cPimtag5enable: Boolean?,
    @SerializedName("c_pimtag6enable") //Boolean
    var cPimtag6enable: Boolean?,
    @SerializedName("c_pimtag7enable") //Boolean
    var cPimtag7enable: Boolean?,
    @SerializedName("c_pimtag8enable") //Boolean
    var cPimtag8enable: Boolean?,
    @SerializedName("c_pimtag9enable") //Boolean
    var cPimtag9enable: Boolean?,
    @SerializedName("c_pimvalentineDayAnimationEnabled") //Boolean
    var cPimvalentineDayAnimationEnabled: Boolean?,
    @SerializedName("c_valuePrice") // Double
    var cRealValuePrice: Double? = null,
    @SerializedName("c_price")
    var cPrice: Double?,
    @SerializedName("c_pricePerUnit") // Double
    var cPricePerUnit: Double?,
    @SerializedName("c_pricePerQuantityUnit") // String
    var cPricePerQuantityUnit: String?,
    @SerializedName("c_productAxe") // String
    var cProductAxe: String?,
    @SerializedName("c_productCible") // String
    var cProductCible: String?,
    @SerializedName("c_productEnabled") // Boolean
    var cProductEnabled: Boolean?,
    @SerializedName("c_productFlag") // CProductFlag
    var cProductFlag: CProductFlag?,
    @SerializedName("c_productMarche") // String
    var cProductMarche: String?,
    @SerializedName("c_productNature") // String
    var cProductNature: String?,
    @SerializedName("c_productRange") // String
    var cProductRange: String?,
    @SerializedName("c_productRayon") // String
    var cProductRayon: String?,
    @SerializedName("c_productUnderBrand") // String
    var cProductUnderBrand: String?,
    @SerializedName("c_recommendationSlot1") // String
    var cRecommendationSlot1: String?,
    @SerializedName("c_recommendationSlot2") // String
    var cRecommendationSlot2: String?,
    @SerializedName("c_salesPrice") // Double
    var cSalesPrice: Double?,
    @SerializedName("c_section1Title") // String
    var cSection1Title: String?,
    @SerializedName("c_section2Title") // String
    var cSection2Title: String?,
    @SerializedName("c_section3Title") // String
    var cSection3Title: String?,
    @SerializedName("c_siteIDs") // List<String>
    var cSiteIDs: List<String>?,
    @SerializedName("c_t2s_rank1") // Double
    var cT2sRank1: Double?,
    @SerializedName("c_t2s_rank10") // Double
    var cT2sRank10: Double?,
    @SerializedName("c_t2s_rank2") // Double
    var cT2sRank2: Double?,
    @SerializedName("c_t2s_rank3") // Double
    var cT2sRank3: Double?,
    @SerializedName("c_t2s_rank4") // Double
    var cT2sRank4: Double?,
    @SerializedName("c_t2s_rank5") // Double
    var cT2sRank5: Double?,
    @SerializedName("c_t2s_rank6") // Double
    var cT2sRank6: Double?,
    @SerializedName("c_t2s_rank7") // Double
    var cT2sRank7: Double?,
    @SerializedName("c_t2s_rank8") // Double
    var cT2sRank8: Double?,
    @SerializedName("c_t2s_rank9") // Double
    var cT2sRank9: Double?,
    @SerializedName("c_tag1enable") // Boolean
    var cTag1enable: Boolean?,
    @SerializedName("c_tag3enable") // Boolean
    var cTag3enable: Boolean?,
    @SerializedName("c_tag5enable") // Boolean
    var cTag5enable: Boolean?,
    @SerializedName("c_tag5endDate") // String
    var cTag5endDate: String?,
    @SerializedName("c_tag5startDate") // String
    var cTag5startDate: String?,
    @SerializedName("c_tag6enable") // Boolean
    var cTag6enable: Boolean?,
    @SerializedName("c_tag7enable") // Boolean
    var cTag7enable: Boolean?,
    @SerializedName("c_tag8enable") // Boolean
    var cTag8enable: Boolean?,
    @SerializedName("c_tag9enable") // Boolean
    var cTag9enable: Boolean?,
    @SerializedName("c_tagEcoTaxEnable") // Boolean
    var cTagEcoTaxEnable: Boolean?,
    @SerializedName("c_tagsEnabled") // List<String>
    var cTagsEnabled: List<String>?,
    @SerializedName("c_valentineDayAnimationEnabled") // Boolean
    var cValentineDayAnimationEnabled: Boolean?,
    @SerializedName("c_variantsInfo") // List<CVariantInfo?>
    var cVariantInfo: List<CVariantInfo?>?,
    @SerializedName("c_variationTemplate") // String
    var cVariationTemplate: String?,
    @SerializedName("c_virtualArtistEnabled") // Boolean
    var cVirtualArtistEnabled: Boolean?,
    @SerializedName("c_webEquivalent") // String
    var cWebEquivalent: String?,
    @SerializedName("c_wishlistCount") // String
    var cWishlistCount: String?,
    @SerializedName("currency") // String
    var currency: String?,
    @SerializedName("id") // String
    var id: String?,
    @SerializedName("inventory") // Inventory
    var inventory: Inventory?,
    @SerializedName("long_description") // String
    var longDescription: String?,
    @SerializedName("master") // Master
    var master: Master?,
    @SerializedName("min_order_quantity") // Int
    var minOrderQuantity: Int?,
    @SerializedName("name") // String
    var name: String?,
    @SerializedName("price") // Double
    var price: Double?,
    @SerializedName("price_max") // Double
    var priceMax: Double?,
    @SerializedName("primary_category_id") // String
    var primaryCategoryId: String?,
    @SerializedName("step_quantity") // Int
    var stepQuantity: Int?,
    @SerializedName("type") // Type
    var type: Type?,
    @SerializedName("_v") // String
    var v: String?,
    @SerializedName("variants") // List<Variant>
    var variants: List<Variant>?,
    @SerializedName("variation_attributes") // List<VariationAttribute>
    var variationAttributes: List<VariationAttribute>?,
    @SerializedName("c_product_promotions")
    var cProductPromotions: List<CProductPromotion>? = null,
) {

    // Read-only view of cDeliveryAvailabilityData. It has no backing field, so each read returns
    // the current value of that var, including any later reassignment. Because Gson works on
    // fields, this property is neither read from nor written to JSON.
    val deliveryAvailabilityData: CDeliveryAvailabilityData?
        get() = cDeliveryAvailabilityData

    // One entry of the c_product_promotions array. Its JSON keys are mapped explicitly, for
    // example "ID" to iD. Every property defaults to null, and a key absent from an entry leaves
    // its property null.
    data class CProductPromotion(
        @SerializedName("ID")
        var iD: String? = null,
        @SerializedName("promotionClass")
        var promotionClass: String? = null,
        @SerializedName("promotionDescription")
        var promotionDescription: String? = null,
        @SerializedName("promotionLegals")
        var promotionLegals: String? = null,
        @SerializedName("promotionTitle")
        var promotionTitle: String? = null,
        @SerializedName("promotionVisual")
        var promotionVisual: String? = null,
        @SerializedName("showBannerPDP")
        var showBannerPDP: Boolean? = null,
    )

    // Finds the per-unit price for the variant whose productId equals id, using a linear scan of
    // cVariantInfo in list order. Only the first match counts, so with duplicate ids the earlier
    // entry wins. A null result is ambiguous to the caller: it comes back when the list is null,
    // when nothing matches, or when the matching entry has no cPricePerUnit. For example, with
    // entries (productId "1", price 2.5) and (productId "2", price null), id "1" yields 2.5 and id
    // "2" yields null.
    fun getVariantUnitPrice(id: String): Double? {
        /**
         * forEach is inline, so the return inside the lambda leaves getVariantUnitPrice itself and
         * ends the scan at the first hit. When cVariantInfo is null, the safe call skips the loop
         * entirely.
         */
        cVariantInfo?.forEach {
            // The list may hold null entries. For such an entry, it?.productId is null and can
            // never equal the non-null id, so the entry is skipped. An entry whose productId is
            // null is skipped the same way.
            if (it?.productId == id) {
                // The matched entry's unit price is returned as is, even when it is null. Later
                // entries with the same productId are never examined.
                return it?.cPricePerUnit
            }
        }
        /**
         * Reached when cVariantInfo is null, when it is empty, or when no entry's productId equals
         * id.
         */
        return null
    }
}
