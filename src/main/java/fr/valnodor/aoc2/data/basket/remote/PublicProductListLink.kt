package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

/**
 * Mirrors ProductListLink without the public flag; its Type is a separate enum, so values must be
 * added to both.
 */
data class PublicProductListLink(
        /* Product list description. */
        @field:SerializedName("description")
    val description: String? = null,

        /* Product list link. */
        @field:SerializedName("link")
    val link: String? = null,

        /* Product list name. */
        @field:SerializedName("name")
    val name: String? = null,

        /* Product list title. */
        @field:SerializedName("title")
    val title: String? = null,

        /* Product list type. Can be one of:
    *
    * * `wish_list` - Wish list
    * * `gift_registry` - Gift registry
    * * `shopping_list` - Shopping list
    * * `custom_1` - Custom list 1
    * * `custom_2` - Custom list 2
    * * `custom_3` - Custom list 3 */
        @field:SerializedName("type")
    val type: Type? = null
    
) {
    /**
    * Values that Type can take
    */
    enum class Type(val value: kotlin.String) {
        /**
         * Gson resolves these by annotation; an unknown type string decodes to null.
         */
        @SerializedName(value = "wish_list") wishList("wish_list"),
        @SerializedName(value = "gift_registry") giftRegistry("gift_registry"),
        @SerializedName(value = "shopping_list") shoppingList("shopping_list"),
        @SerializedName(value = "custom_1") custom1("custom_1"),
        @SerializedName(value = "custom_2") custom2("custom_2"),
        @SerializedName(value = "custom_3") custom3("custom_3");

    }
}
