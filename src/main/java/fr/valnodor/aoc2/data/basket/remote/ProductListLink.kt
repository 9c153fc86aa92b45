package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable with defaults, so a partial or empty JSON object still decodes; every
 * field must be null-checked by callers.
 */
data class ProductListLink(
        /* List description. */
        @field:SerializedName("description")
    val description: String? = null,

        /* Product list link. */
        @field:SerializedName("link")
    val link: String? = null,

        /* List name. */
        @field:SerializedName("name")
    val name: String? = null,

        /* Flag if list is public or not. */
        @field:SerializedName("public")
    val public: Boolean? = null,

        /* List title. */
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
         * Each wire name is set twice, in the annotation for Gson and in value for code; renaming
         * a constant is safe, changing either string is not.
         */
        @SerializedName(value = "wish_list") wishList("wish_list"),
        @SerializedName(value = "gift_registry") giftRegistry("gift_registry"),
        @SerializedName(value = "shopping_list") shoppingList("shopping_list"),
        @SerializedName(value = "custom_1") custom1("custom_1"),
        @SerializedName(value = "custom_2") custom2("custom_2"),
        /**
         * An unlisted list type from the server yields type = null, not an error.
         */
        @SerializedName(value = "custom_3") custom3("custom_3");

    }
}
