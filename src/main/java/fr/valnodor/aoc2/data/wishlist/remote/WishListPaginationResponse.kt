/*
 * Describes, for Gson, the JSON of one page of a wish list: the page holds a list of entries, each
 * entry may hold a product and a details link, and the product holds prices, tags, images,
 * inventories and delivery data. Each JSON key is bound to a property by @SerializedName, so
 * Kotlin names can differ from the wire names. The types hold no logic and only nest. Several leaf
 * types come from WishListResponse and from the product list and product details packages.
 */
package fr.valnodor.aoc2.data.wishlist.remote

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CDeliveryAvailabilityData
import fr.valnodor.aoc2.data.productslist.remote.ImagesList
import fr.valnodor.aoc2.data.productslist.remote.ProductFlag

/**
 * Top level of one page. Every field defaults to null, so code reading data, count, start, total
 * or next must treat null as absent rather than as zero or an empty list. next is kept as the raw
 * String received.
 */
data class WishListPaginationResponse(
    @SerializedName("_v")
    val v: String? = null,
    @SerializedName("_type")
    val type: String? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("data")
    val data: List<Data>? = null,
    @SerializedName("next")
    val next: String? = null,
    @SerializedName("start")
    val start: Int? = null,
    @SerializedName("total")
    val total: Int? = null
) {

    /**
     * One wish list entry. The _type key maps to item_type while the plain type key maps to type,
     * so they hold different values. public is backticked so the keyword can serve as a property
     * name. Product repeats id, priority, product_id, public, quantity and purchased_quantity, so
     * the same value may appear at both levels and a reader must choose which level to trust.
     */
    data class Data(
        @SerializedName("_type")
        val item_type: String? = null,
        @SerializedName("_resource_state")
        val resourceState: String? = null,
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("priority")
        val priority: Int? = null,
        @SerializedName("product")
        val product: Product? = null,
        @SerializedName("product_details_link")
        val productDetailsLink: ProductDetailsLink? = null,
        @SerializedName("product_id")
        val productId: String? = null,
        @SerializedName("public")
        val `public`: Boolean? = null,
        @SerializedName("purchased_quantity")
        val purchasedQuantity: Int? = null,
        @SerializedName("quantity")
        val quantity: Int? = null,
        @SerializedName("type")
        val type: String? = null
    ) {

        /**
         * Most Product fields are var, so they can be changed after parsing; only brand, cPrice
         * and price are fixed. cPricePerQuantityUnit and cDeliveryAvailabilityData have no
         * default, so building a Product in Kotlin requires passing both, even as null. Some names
         * differ from their keys: c_valuePrice becomes cRealValuePrice, c_priorPrice becomes
         * priorPrice and c_variation becomes variation. cProductPromotions is typed Any, so Gson
         * fills it with its generic map, list or primitive form and callers must cast. The brand,
         * inventory and details link types come from WishListResponse, and the images and flags
         * types come from the product list package.
         */
        data class Product(
            @SerializedName("c_brand")
            var cBrand: WishListResponse.Data.CustomerProductItems.CBrand? = null,
            @SerializedName("brand")
            val brand: String? = null,
            @SerializedName("c_displayName")
            var cDisplayName: String? = null,
            @SerializedName("name")
            var name: String? = null,
            @SerializedName("currency")
            var currency: String? = null,
            @SerializedName("c_price")
            val cPrice: Double? = null,
            @SerializedName("price")
            val price: Double? = null,
            @SerializedName("c_valuePrice")
            var cRealValuePrice: Double? = null,
            @SerializedName("c_salesPrice")
            var cSalesPrice: Double? = null,
            @SerializedName("c_productAxe")
            var cProductAxe: String? = null,
            @SerializedName("c_productCible")
            var cProductCible: String? = null,
            @SerializedName("c_productFlags")
            var cProductFlags: List<ProductFlag?>? = null,
            @SerializedName("c_productMarche")
            var cProductMarche: String? = null,
            @SerializedName("c_productNature")
            var cProductNature: String? = null,
            @SerializedName("image_groups")
            var imageGroups: List<ImagesList?>? = null,
            @SerializedName("inventories")
            var inventories: List<WishListResponse.Data.CustomerProductItems.Product.Inventory?>? = null,
            @SerializedName("c_product_promotions")
            var cProductPromotions: Any? = null,
            @SerializedName("c_productRange")
            var cProductRange: String? = null,
            @SerializedName("c_productRayon")
            var cProductRayon: String? = null,
            @SerializedName("c_productUnderBrand")
            var cProductUnderBrand: String? = null,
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
            @SerializedName("id")
            var id: String? = null,
            @SerializedName("priority")
            var priority: Int? = null,
            @SerializedName("product_details_link")
            var productDetailsLink: WishListResponse.Data.CustomerProductItems.ProductDetailsLink? = null,
            @SerializedName("product_id")
            var productId: String? = null,
            @SerializedName("public")
            var `public`: Boolean? = null,
            @SerializedName("purchased_quantity")
            var purchasedQuantity: Int? = null,
            @SerializedName("quantity")
            var quantity: Int? = null,
            @SerializedName("c_actualDiscount")
            var cActualDiscount: Double? = null,
            @SerializedName("c_pricePerUnit")
            var cPricePerUnit: Double? = null,
            @SerializedName("c_pricePerQuantityUnit")
            var cPricePerQuantityUnit: String?,
            @SerializedName("c_deliveryAvailabilityData")
            var cDeliveryAvailabilityData: CDeliveryAvailabilityData?,
            @SerializedName("c_variation")
            var variation: String? = null,
            @SerializedName("c_priorPrice")
            var priorPrice: Double? = null
        ) {

            // Group of images keyed by view_type, with an optional list of variation attributes.
            // Both lists may be null and may contain null elements, so iteration needs null checks
            // at two levels.
            data class ImageGroup(
                @SerializedName("_type")
                val type: String? = null,
                @SerializedName("images")
                val images: List<Image?>? = null,
                @SerializedName("variation_attributes")
                val variationAttributes: List<VariationAttribute?>? = null,
                @SerializedName("view_type")
                val viewType: String? = null
            ) {

                /**
                 * One image entry. link and dis_base_link are separate keys, and either may be
                 * null independently of the other.
                 */
                data class Image(
                    @SerializedName("_type")
                    val type: String? = null,
                    @SerializedName("alt")
                    val alt: String? = null,
                    @SerializedName("dis_base_link")
                    val disBaseLink: String? = null,
                    @SerializedName("link")
                    val link: String? = null,
                    @SerializedName("title")
                    val title: String? = null,
                    @SerializedName("dis_blink")
                    val disBlink: String? = null
                )

                /**
                 * Attribute identified by id together with its values; both the list and each of
                 * its elements are nullable.
                 */
                data class VariationAttribute(
                    @SerializedName("_type")
                    val type: String? = null,
                    @SerializedName("id")
                    val id: String? = null,
                    @SerializedName("values")
                    val values: List<Value?>? = null
                ) {

                    /**
                     * Single attribute value, kept as a raw String.
                     */
                    data class Value(
                        @SerializedName("_type")
                        val type: String? = null,
                        @SerializedName("value")
                        val value: String? = null
                    )
                }
            }

            // Stock record. ats and stock_level are Int, so a fractional JSON number in either key
            // makes Gson fail the parse. The three orderable flags are independent Booleans, and
            // each is null when its key is absent.
            data class Inventory(
                @SerializedName("_type")
                val type: String? = null,
                @SerializedName("ats")
                val ats: Int? = null,
                @SerializedName("backorderable")
                val backorderable: Boolean? = null,
                @SerializedName("id")
                val id: String? = null,
                @SerializedName("orderable")
                val orderable: Boolean? = null,
                @SerializedName("preorderable")
                val preorderable: Boolean? = null,
                @SerializedName("stock_level")
                val stockLevel: Int? = null
            )

            // Pairs a _type string with a variant flag. A null variant means the key was absent,
            // which is distinct from false.
            data class Type(
                @SerializedName("_type")
                val type: String? = null,
                @SerializedName("variant")
                val variant: Boolean? = null
            )
        }

        /**
         * Entry-level details link with title and _type. Product uses the WishListResponse link
         * type for the same key, so the two levels hold different Kotlin types.
         */
        data class ProductDetailsLink(
            @SerializedName("_type")
            val type: String? = null,
            @SerializedName("link")
            val link: String? = null,
            @SerializedName("title")
            val title: String? = null
        )
    }
}
