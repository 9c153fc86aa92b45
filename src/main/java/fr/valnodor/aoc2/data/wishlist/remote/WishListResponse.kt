/*
 * Gson-bound model of a wishlist reply, nested in levels: the outer envelope carries counts and a
 * list of Data entries, each Data holds its CustomerProductItems, and each item holds a Product
 * with its Inventory list and Type. Gson fills fields by matching JSON keys to each
 * @SerializedName, so a Kotlin name may differ from its key, and a key absent from the JSON leaves
 * its field null. Every field is a nullable var, so readers must null-check at each level, and
 * values can be changed after parsing. No logic runs here; the classes only carry data.
 */
package fr.valnodor.aoc2.data.wishlist.remote

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CDeliveryAvailabilityData
import fr.valnodor.aoc2.data.productslist.remote.ImagesList
import fr.valnodor.aoc2.data.productslist.remote.ProductFlag

/**
 * Top-level envelope; count and total come from separate keys and nothing here ties them together.
 * Here the Kotlin property type reads the "_type" key, unlike Data and Product, where "_type" and
 * "type" are both mapped side by side.
 */
data class WishListResponse(
    @SerializedName("count")
    var count: Int? = null,
    @SerializedName("data")
    var data: List<Data>? = null,
    @SerializedName("total")
    var total: Int? = null,
    @SerializedName("_type")
    var type: String? = null,
    @SerializedName("_v")
    var v: String? = null
) {
    data class Data(
        @SerializedName("creation_date")
        var creationDate: String? = null,
        @SerializedName("customer_product_list_items")
        var customerProductListItems: List<CustomerProductItems>? = null,
        @SerializedName("event")
        var event: Event? = null,
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("items_link")
        var itemsLink: ItemsLink? = null,
        @SerializedName("last_modified")
        var lastModified: String? = null,
        @SerializedName("public")
        var `public`: Boolean? = null,
        @SerializedName("_type")
        var _type: String? = null,
        @SerializedName("type")
        var type: String? = null
    ) {
        /**
         * One wishlist item, whose "id" key lands in mutableId. cProductPromotions is typed Any?,
         * so Gson builds generic values for it (maps, lists, strings, doubles or booleans) and
         * callers must cast. cPricePerQuantityUnit and cDeliveryAvailabilityData have no default,
         * so the class has no no-arg constructor and direct construction must pass both. quantity
         * and purchasedQuantity are read independently; nothing here checks one against the other.
         */
        data class CustomerProductItems(
            @SerializedName("c_brand")
            var cBrand: CBrand? = null,
            @SerializedName("c_displayName")
            var cDisplayName: String? = null,
            @SerializedName("c_price")
            var cPrice: Double? = null,
            @SerializedName("c_salesPrice")
            var cSalesPrice: Double? = null,
            @SerializedName("c_productAxe")
            var cProductAxe: String? = null,
            @SerializedName("c_productCible")
            var cProductCible: String? = null,
            @SerializedName("c_productFlags")
            var cProductFlags: List<ProductFlag>? = null,
            @SerializedName("c_productMarche")
            var cProductMarche: String? = null,
            @SerializedName("c_productNature")
            var cProductNature: String? = null,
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
            var mutableId: String? = null,
            @SerializedName("priority")
            var priority: Int? = null,
            @SerializedName("product")
            var product: Product? = null,
            @SerializedName("product_details_link")
            var productDetailsLink: ProductDetailsLink? = null,
            @SerializedName("product_id")
            var productId: String? = null,
            @SerializedName("public")
            var `public`: Boolean? = null,
            @SerializedName("purchased_quantity")
            var purchasedQuantity: Int? = null,
            @SerializedName("quantity")
            var quantity: Int? = null,
            @SerializedName("_type")
            var _type: String? = null,
            @SerializedName("type")
            var type: String? = null,
            @SerializedName("c_actualDiscount")
            var cActualDiscount: Double? = null,
            @SerializedName("c_pricePerUnit")
            var cPricePerUnit: Double? = null,
            @SerializedName("c_pricePerQuantityUnit")
            var cPricePerQuantityUnit: String?,
            @SerializedName("c_deliveryAvailabilityData")
            var cDeliveryAvailabilityData: CDeliveryAvailabilityData?
        ) {
            // Brand as an id and name pair, either of which may be null.
            data class CBrand(
                @SerializedName("id")
                var id: String? = null,
                @SerializedName("name")
                var name: String? = null
            )

            // Product data nested in an item. cRealValuePrice is bound to "c_valuePrice", so
            // search by the JSON key when tracing it. type is a nested Type object, while _type is
            // the plain "_type" string. A whole number in c_limitSkuNumber still arrives as a
            // Double, so 3 becomes 3.0.
            data class Product(
                @SerializedName("brand")
                var brand: String? = null,
                @SerializedName("c_limitSkuNumber")
                var cLimitSkuNumber: Double? = null,
                @SerializedName("currency")
                var currency: String? = null,
                @SerializedName("ean")
                var ean: String? = null,
                @SerializedName("id")
                var id: String? = null,
                @SerializedName("image_groups")
                var imageGroups: List<ImagesList>? = null,
                @SerializedName("inventories")
                var inventories: List<Inventory>? = null,
                @SerializedName("long_description")
                var longDescription: String? = null,
                @SerializedName("min_order_quantity")
                var minOrderQuantity: Int? = null,
                @SerializedName("name")
                var name: String? = null,
                @SerializedName("price")
                var price: Double? = null,
                @SerializedName("c_valuePrice")
                var cRealValuePrice: Double? = null,
                @SerializedName("step_quantity")
                var stepQuantity: Int? = null,
                @SerializedName("_type")
                var _type: String? = null,
                @SerializedName("type")
                var type: Type? = null
            ) {
                // Stock record for the product; its Kotlin type property holds the "_type" key.
                // The availability flags are separate nullable Booleans, so a missing key (null)
                // must be handled apart from false.
                data class Inventory(
                    @SerializedName("ats")
                    var ats: Int? = null,
                    @SerializedName("backorderable")
                    var backorderable: Boolean? = null,
                    @SerializedName("id")
                    var id: String? = null,
                    @SerializedName("orderable")
                    var orderable: Boolean? = null,
                    @SerializedName("preorderable")
                    var preorderable: Boolean? = null,
                    @SerializedName("stock_level")
                    var stockLevel: Int? = null,
                    @SerializedName("_type")
                    var type: String? = null
                )

                // Variant marker for the product; variant is null when the key is absent, which
                // differs from an explicit false.
                data class Type(
                    @SerializedName("_type")
                    var type: String? = null,
                    @SerializedName("variant")
                    var variant: Boolean? = null
                )
            }

            // Link and title of the item's product details, kept as strings; nothing here resolves
            // or fetches the link.
            data class ProductDetailsLink(
                @SerializedName("link")
                var link: String? = null,
                @SerializedName("title")
                var title: String? = null,
                @SerializedName("_type")
                var type: String? = null
            )
        }

        /**
         * Event keeps only its "_type"; Gson skips any other key in the JSON event object because
         * no field matches it.
         */
        data class Event(
            @SerializedName("_type")
            var type: String? = null
        )

        /**
         * Same shape as ProductDetailsLink but a separate class, so a change to one does not carry
         * over to the other.
         */
        data class ItemsLink(
            @SerializedName("link")
            var link: String? = null,
            @SerializedName("title")
            var title: String? = null,
            @SerializedName("_type")
            var type: String? = null
        )
    }
}
