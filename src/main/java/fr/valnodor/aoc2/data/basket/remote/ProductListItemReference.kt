package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this without calling the constructor, so a missing "id" in the JSON leaves id null
 * despite its non-null type, and the defaults here are not applied.
 */
data class ProductListItemReference(
        /* ID of product list item. */
        @field:SerializedName("id")
    val id: String,

        /* Priority of product list item. */
        @field:SerializedName("priority")
    val priority: Int? = null,

        /* Link to product detail for this product list item. */
        @field:SerializedName("product_details_link")
    val product_details_link: ProductDetailsLink? = null,

        @field:SerializedName("product_list")
    val product_list: ProductListLink? = null,

        /* Flag if product list item is public or not. */
        @field:SerializedName("public")
    val public: Boolean? = null,

        /* Purchased quantity for this product list item. */
        @field:SerializedName("purchased_quantity")
    val purchased_quantity: Double? = null,

        /* Quantity of product list item. */
        @field:SerializedName("quantity")
    val quantity: Double? = null,

        /* Type of product list item. Can be one of:
    *
    * * `product` - Product
    * * `gift_certificate` - Gift certificate. */
        @field:SerializedName("type")
    val type: Type? = null
    
) {
    /**
    * Values that Type can take
    */
    enum class Type(val value: kotlin.String) {
        @SerializedName(value = "product") product("product"),
        /**
         * Keep the annotation and value in step when adding constants, since serialization reads
         * only the annotation.
         */
        @SerializedName(value = "gift_certificate") giftCertificate("gift_certificate");

    }
}
